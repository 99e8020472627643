/*
 * Wraps a MediaPlayer for the button sound; sound(c) must run before soundPlay.
 */
package prisavan.probleme.probleme.de.math;

import android.content.Context;
import android.media.MediaPlayer;

public class Sound {

    MediaPlayer mp;

    public void sound(Context c){
        mp= MediaPlayer.create(c,R.raw.buttonsound);
    }

    public void soundPlay(){
        mp.start();
    }
}
