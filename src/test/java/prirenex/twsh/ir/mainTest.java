/*
 * A fresh start of main, with processBA cleared so that onCreate's setup runs, must leave
 * main._storage usable: a put followed by a read returns the same value.
 */
package prirenex.twsh.ir;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class mainTest {
    @Test
    public void startsWithItsStoreWorking() throws Exception {
        main.processBA = null; // a new process
        Robolectric.buildActivity(main.class).setup();
        main._storage._put("greeting", "hello");
        assertEquals("hello", main._storage._getvalue("greeting"));
    }
}
