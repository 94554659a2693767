/*
 * Robolectric tests of the back-key path. main.onKeyDown passes each back press to
 * doubletaptoclose._handletap, and the tests use ShadowToast and isFinishing to check when the
 * hint toast appears and when the activity finishes. Each test clears processBA first, so settings
 * changed by one test are set up again for the next.
 */
package prirenex.twsh.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class doubletaptocloseTest {
    private main activity;

    @Before
    public void startTheApp() {
        main.processBA = null; // a new process
        activity = Robolectric.buildActivity(main.class).setup().get();
    }

    private void pressBack() {
        // dispatchKeyEvent delivers the press to main.onKeyDown, the same route a real back key
        // takes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backOnceShowsTheHintAndBackAgainCloses() {
        pressBack();
        // The first press must show the default hint text and leave the activity open.
        assertEquals("\u0628\u0631\u0627\u06cc \u062e\u0631\u0648\u062c \u062f\u0648\u0628\u0627\u0631\u0647 \u0628\u0632\u0646\u06cc\u062f",
                ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPressAfterTheIntervalOrAResetStartsANewSequence() throws Exception {
        doubletaptoclose._setmessage(main.processBA, "again");
        doubletaptoclose._setintervalms(main.processBA, 50);
        pressBack();
        // The 200 ms wait is four times the 50 ms interval. The second press therefore starts a
        // new sequence, which gives a second toast with the new message and no finish.
        Thread.sleep(200);
        pressBack();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("again", ShadowToast.getTextOfLatestToast());

        doubletaptoclose._setintervalms(main.processBA, 60000);
        // After _reset, even with a 60 s interval, the next press counts as a first press.
        doubletaptoclose._reset(main.processBA);
        pressBack();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRequiredCountBelowOneBecomesOne() throws Exception {
        // A required count of 0 acts as 1, so a single press finishes at once and shows no toast.
        doubletaptoclose._setrequiredtaps(main.processBA, 0);
        pressBack();
        assertTrue(activity.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
