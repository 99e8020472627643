/*
 * Opens the game screen from the problem list and taps its buttons by their Arabic labels. Each
 * test then checks the answer field, the result or skip dialog, and the scores that DBhelper
 * keeps. In those scores, index 0 onward holds each problem's state and index 29 holds the points.
 * On a fresh start problem 0 is open, the rest are locked and there are 10 points.
 */
package prisavan.probleme.probleme.de.math;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameTest extends AppTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens a new DBhelper on each call so the list shows what the game has just written; the
     * problem states seen here are 0 open, 1 after a right answer and -1 locked.
     */
    ArrayList<Integer> scores() {
        return new DBhelper(main.get()).getAllScore();
    }

    @Test
    public void gameScreenShowsProblemTitleAndPoints() {
        game game = play(0);
        assertEquals(game.item.get(0).Text, text(game, R.id.textview1));
        // The title gives the 1-based problem number over the 22 listed problems, so play(0) shows
        // 1/22.
        assertEquals("1/22", text(game, R.id.titleView));
        assertEquals("10 نقطة ", text(game, R.id.point));
    }

    @Test
    public void digitsReplacePlaceholderThenAppendAndSupResets() {
        game game = play(0);
        // ؟ is the empty-answer placeholder: the first digit replaces it, and later digits append.
        assertEquals("؟", text(game, R.id.insserView));
        tap(game, "3");
        tap(game, "0");
        assertEquals("30", text(game, R.id.insserView));
        // مسح puts the placeholder back, so the next digit replaces it instead of appending.
        tap(game, "مسح");
        assertEquals("؟", text(game, R.id.insserView));
        tap(game, "7");
        assertEquals("7", text(game, R.id.insserView));
    }

    @Test
    public void wrongAnswerOrPlaceholderIsRedAndNextDigitStartsOver() {
        game game = play(0);
        // Checking the bare placeholder counts as a wrong answer.
        tap(game, "تحقق");
        assertEquals("اجابة خاطئة حاول من جديد", text(game, R.id.falseInsser));
        tap(game, "1");
        tap(game, "2");
        tap(game, "تحقق");
        assertEquals("اجابة خاطئة حاول من جديد", text(game, R.id.falseInsser));
        assertEquals(Color.RED, game.insserView.getCurrentTextColor());
        // After a wrong check the next digit starts a new answer, 4 rather than 124, and clears
        // the error text.
        tap(game, "4");
        assertEquals("4", text(game, R.id.insserView));
        assertEquals("", text(game, R.id.falseInsser));
        // A wrong answer leaves the points at 10 and opens no dialog.
        assertEquals(10, (int) scores().get(29));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rightAnswerScoresUnlocksAndListShowsIt() {
        game game = play(0);
        tap(game, "3");
        tap(game, "5");
        tap(game, "تحقق");
        // Solving problem 0 sets its state to 1 and opens problem 1 (-1 becomes 0), while problem
        // 2 stays locked.
        assertEquals(Arrays.asList(1, 0, -1), scores().subList(0, 3));
        // A right answer adds 10 points: 10 becomes 20.
        assertEquals(20, (int) scores().get(29));
        assertEquals("20 نقطة ", text(game, R.id.point));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("احسنت", ((TextView) dialog.findViewById(R.id.a)).getText().toString());
        assertEquals("الاجابة الصحيحة هي : 35",
                ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        // The result dialog hides the skip button.
        assertEquals(View.GONE, dialog.findViewById(R.id.skep).getVisibility());
        dialog.findViewById(R.id.close).performClick();
        assertTrue(game.isFinishing());

        // Cycling the list activity through stop and restart makes it show the stored states
        // again, so the solved problem shows score5 and the newly opened one shows score0.
        main.pause().stop().restart().start().resume();
        assertEquals(R.drawable.score5, state(0));
        assertEquals(R.drawable.score0, state(1));
    }

    @Test
    public void rightAnswerKeepsNextProblemThatIsAlreadyOpen() {
        // Row id 2 is index 1, so problem 1 is already open before the solve; the solve must leave
        // it at 1 rather than reset it to 0.
        new DBhelper(main.get()).updateScore(1, 2);
        game game = play(0);
        tap(game, "3");
        tap(game, "5");
        tap(game, "تحقق");
        assertEquals(Arrays.asList(1, 1, -1), scores().subList(0, 3));
    }

    @Test
    public void placeholderAfterRightAnswerIsWrong() {
        game game = play(0);
        tap(game, "3");
        tap(game, "5");
        tap(game, "تحقق");
        // replay dismisses the result dialog, so another answer can be checked on the same screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.replay).performClick();
        tap(game, "مسح");
        tap(game, "تحقق");
        // Checking the placeholder again after a right answer earns no more points and shows the
        // answer in red.
        assertEquals(20, (int) scores().get(29));
        assertEquals(Color.RED, game.insserView.getCurrentTextColor());
    }

    /**
     * Checks the title so that callers act on the skip dialog and not on some other dialog.
     */
    Dialog skipDialog(game game) {
        tap(game, "تخطي");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("تخطي المسالة", ((TextView) dialog.findViewById(R.id.a)).getText().toString());
        return dialog;
    }

    @Test
    public void skipPaysTenPointsAndOpensNextProblem() {
        game game = play(0);
        // Confirming the skip opens problem 1, costs the whole 10 points (10 becomes 0) and closes
        // the game.
        skipDialog(game).findViewById(R.id.skep).performClick();
        assertEquals(Arrays.asList(0, 0, -1), scores().subList(0, 3));
        assertEquals(0, (int) scores().get(29));
        assertTrue(game.isFinishing());
    }

    @Test
    public void skipWithoutEnoughPointsKeepsGameOpen() {
        // Row id 30 is index 29, so the points drop to 5, below the 10 that a skip costs.
        new DBhelper(main.get()).updateScore(5, 30);
        game game = play(0);
        Dialog dialog = skipDialog(game);
        dialog.findViewById(R.id.skep).performClick();
        assertEquals("لا تملك ما يكفي من النقاط", ShadowToast.getTextOfLatestToast());
        // The refused skip leaves problem 1 locked and the points at 5.
        assertEquals(Arrays.asList(0, -1), scores().subList(0, 2));
        assertEquals(5, (int) scores().get(29));
        assertFalse(game.isFinishing());
    }

    @Test
    public void rateOpensNextProblemAndStorePage() {
        game game = play(0);
        Dialog dialog = skipDialog(game);
        // In the skip dialog, replay unlocks the next problem without spending points and opens
        // the store page.
        dialog.findViewById(R.id.replay).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(0, 0, -1), scores().subList(0, 3));
        assertEquals(10, (int) scores().get(29));
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=prisavan.probleme.probleme.de.math",
                store.getDataString());
        // The game stays open behind the store page.
        assertFalse(game.isFinishing());
    }

    @Test
    public void closeOnlyDismissesSkipDialog() {
        game game = play(0);
        Dialog dialog = skipDialog(game);
        // close changes no score and leaves the game open.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        assertEquals(Arrays.asList(0, -1), scores().subList(0, 2));
    }

    @Test
    public void backClosesGame() {
        game game = play(0);
        // A full press is sent, key down and then key up, as a real back key would send it.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(game.isFinishing());
    }
}
