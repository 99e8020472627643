package prisavan.probleme.probleme.de.math;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the phone does and taps its views; the tests that share it live beside it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public abstract class AppTest {

    ActivityController<MainActivity> main;

    @Before
    public void startApp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The list row of a zero-based problem, as the list shows it now. */
    View row(int index) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) main.get().findViewById(R.id.ListView)).getChildAt(index / 2);
    }

    Button problem(int index) {
        return row(index).findViewById(index % 2 == 0 ? R.id.buttonList1 : R.id.buttonList2);
    }

    /** The image that the list shows beside a problem. */
    int state(int index) {
        ImageView image = row(index).findViewById(index % 2 == 0 ? R.id.Sim1 : R.id.Sim2);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Taps a problem in the list and opens the game screen that it asks for. */
    game play(int index) {
        problem(index).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        return Robolectric.buildActivity(game.class, started).setup().get();
    }

    /** Taps the button that shows exactly this text. */
    static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
                view.performClick();
                return;
            }
        }
        fail("no button " + text);
    }
}
