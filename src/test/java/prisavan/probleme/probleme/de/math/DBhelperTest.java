/*
 * Checks that scores written through one DBhelper handle stay stored after it closes, and that a
 * second handle reads them back in the order they were added.
 */
package prisavan.probleme.probleme.de.math;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBhelperTest {

    @Test
    public void scoresLastAcrossHandles() {
        DBhelper first = new DBhelper(RuntimeEnvironment.getApplication());
        assertTrue(first.getAllScore().isEmpty());
        assertEquals(0, first.getScoreCount());
        first.addScore(-1);
        first.addScore(5);
        // updateScore(7, 2) rewrites the second stored score, so 5 becomes 7, and reports one
        // changed row; id 3 matches no row because only two were added, so it reports 0.
        assertEquals(1, first.updateScore(7, 2));
        assertEquals(0, first.updateScore(7, 3));
        first.close();

        DBhelper again = new DBhelper(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList(-1, 7), again.getAllScore());
        assertEquals(2, again.getScoreCount());
    }
}
