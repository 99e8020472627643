/*
 * Checks the problem list screen: the scores stored on first start, the 22 problem buttons laid
 * out two to a row with their state images, what a tap does on a locked or an open problem, and
 * the rating prompt's two buttons.
 */
package prisavan.probleme.probleme.de.math;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void freshInstallSeedsScoresAndListsTwentyTwoProblems() {
        assertFalse(main.get().isFinishing());
        ArrayList<Integer> scores = new DBhelper(main.get()).getAllScore();
        // A fresh start stores 30 scores: problem 0 open (0), the next 28 locked (-1), and 10
        // points at index 29.
        assertEquals(30, scores.size());
        assertEquals(0, (int) scores.get(0));
        for (int i = 1; i < 29; i++) assertEquals(-1, (int) scores.get(i));
        assertEquals(10, (int) scores.get(29));

        ListView list = main.get().findViewById(R.id.ListView);
        // Two problems share each row, which is how row() maps index / 2, so 22 problems fill 11
        // rows.
        assertEquals(11, list.getChildCount());
        for (int i = 0; i < 22; i++) {
            assertEquals("مسالة \n" + (i + 1), problem(i).getText().toString());
            // The open problem shows score0 and every locked one shows the key image.
            assertEquals(i == 0 ? R.drawable.score0 : R.drawable.key, state(i));
        }
    }

    @Test
    public void lockedProblemOnlyShowsToast() {
        // Problem 1 is locked on a fresh start, so the tap plays the click sound and shows a toast
        // but starts no activity.
        problem(1).performClick();
        assertTrue(main.get().mp.isPlaying());
        assertEquals("المرجو حل المسالة السابقة", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void openProblemStartsGameWithPosition() {
        problem(0).performClick();
        assertTrue(main.get().mp.isPlaying());
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(game.class.getName(), started.getComponent().getClassName());
        // The game gets the zero-based list index as its position extra.
        assertEquals(0, started.getIntExtra("position", -1));
    }

    @Test
    public void ratingPromptOpensStorePageOrCloses() {
        tap(main.get(), "تقييم التطبيق");
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The prompt can't be cancelled, so only its two buttons close it.
        assertFalse(shadowOf(prompt).isCancelable());
        assertEquals("تقييم التطبيق", ((TextView) prompt.findViewById(
                android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work, such as the dialog's dismissal, before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=prisavan.probleme.probleme.de.math",
                store.getDataString());

        tap(main.get(), "تقييم التطبيق");
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the prompt without starting any activity.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }
}
