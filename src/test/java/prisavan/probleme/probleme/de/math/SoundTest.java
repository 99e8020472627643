/*
 * Checks that Sound, once sound() has given it a context, starts its player when soundPlay() is
 * called.
 */
package prisavan.probleme.probleme.de.math;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    @Test
    public void soundPlaysButtonSound() {
        // Robolectric's media player has to be told that any source is playable, or it can't
        // start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Sound sound = new Sound();
        sound.sound(RuntimeEnvironment.getApplication());
        sound.soundPlay();
        assertTrue(sound.mp.isPlaying());
    }
}
