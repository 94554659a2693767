/*
 * Robolectric tests of the object held in main._storage. Each test starts a fresh activity so that
 * onCreate builds a new store, then puts values and checks what comes back. The tests cover round
 * trips of strings, bitmaps, byte arrays, maps and ints, and large values kept in files named by
 * _makeblobname. They also cover lookups with defaults, the three results of _haskey,
 * _initdefaults and removal.
 */
package prirenex.twsh.ir;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class dbTest {
    private db store;

    @Before
    public void startTheApp() {
        // Clearing processBA makes onCreate run its once-per-process setup again, so each test
        // gets a newly created store instead of the previous test's.
        main.processBA = null; // a new process
        Robolectric.buildActivity(main.class).setup();
        store = main._storage;
    }

    @Test
    public void storesAndReadsBackEachKind() throws Exception {
        store._put("s", "\u0633\u0644\u0627\u0645");
        assertEquals("\u0633\u0644\u0627\u0645", store._getvalue("s"));
        // A second put under the same key must replace the first value, not add a second entry.
        store._put("s", "again");
        assertEquals("again", store._getvalue("s"));

        // Only the 7 by 5 size is compared after the round trip; pixels are not checked.
        store._put("bmp", Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888));
        Bitmap bmp = (Bitmap) store._getvalue("bmp");
        assertEquals(7, bmp.getWidth());
        assertEquals(5, bmp.getHeight());

        store._put("bytes", new byte[] {1, 2, 3});
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) store._getvalue("bytes"));

        HashMap<String, Object> map = new HashMap<>();
        map.put("n", 42);
        store._put("map", map);
        // assertEquals uses HashMap.equals, so a different map instance with the same entries
        // passes.
        assertEquals(map, store._getvalue("map"));
        store._put("int", 7);
        // The int is boxed as Integer 7, and equals only accepts an Integer, so the value must
        // come back as Integer, not Long or String.
        assertEquals(7, store._getvalue("int"));

        assertNull(store._getvalue("missing"));
    }

    @Test
    public void largeValuesLiveInAFileThatSurvivesOverwrite() throws Exception {
        // Lengths of _size_threshold + 1 and + 2 both exceed the threshold. The second array
        // differs in length and content (all 9s), so a stale read of the first file would fail.
        byte[] first = new byte[store._size_threshold + 1];
        byte[] second = new byte[store._size_threshold + 2];
        Arrays.fill(second, (byte) 9);
        File dir = new File(store.internalDir);
        String blob = store._makeblobname("big");
        // Counts every file whose name starts with the blob name, so leftover or extra files for
        // "big" are also caught.
        FilenameFilter bigsFiles = (d, name) -> name.startsWith(blob);

        store._put("big", first);
        assertEquals(1, dir.list(bigsFiles).length);
        assertArrayEquals(first, (byte[]) store._getvalue("big"));
        store._put("big", second);
        // Still one file after overwriting: the old blob must be replaced, not kept beside the new
        // one.
        assertEquals(1, dir.list(bigsFiles).length);
        assertArrayEquals(second, (byte[]) store._getvalue("big"));

        store._removekey("big");
        // Removing the key must also delete its file.
        assertEquals(0, dir.list(bigsFiles).length);
        assertNull(store._getvalue("big"));

        store._put("lost", first);
        // The file is deleted outside the store; a read must then give null, not throw.
        new File(store.internalDir, store._makeblobname("lost")).delete();
        assertNull(store._getvalue("lost"));
    }

    @Test
    public void lookUpsGiveDefaultsAndHasKeyItsThreeAnswers() throws Exception {
        store._put("s", "v");
        store._put("bytes", new byte[] {1});
        assertEquals("v", store._getordefault("s", "d"));
        assertEquals("d", store._getordefault("missing", "d"));
        assertEquals("v", store._getstring("s", "d"));
        // A key that holds bytes rather than text still gives the default from _getstring.
        assertEquals("d", store._getstring("bytes", "d"));
        assertEquals("d", store._getstring("missing", "d"));

        store._put("empty", "");
        // _haskey has three answers: -1 when the key is missing, 0 when the stored string is
        // empty, 1 when it has content.
        assertEquals(-1, store._haskey("missing"));
        assertEquals(0, store._haskey("empty"));
        assertEquals(1, store._haskey("s"));
    }

    @Test
    public void initDefaultsKeepsStoredKeys() throws Exception {
        store._put("kept", "mine");
        HashMap<String, Object> defaults = new HashMap<>();
        defaults.put("kept", "default");
        defaults.put("added", "default");
        // defaults are wrapped in the runtime Map through ConvertToWrapper, the form _initdefaults
        // takes.
        store._initdefaults((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), defaults));
        // A key already stored keeps its value; only keys that are absent receive the default.
        assertEquals("mine", store._getvalue("kept"));
        assertEquals("default", store._getvalue("added"));
    }

    @Test
    public void removeKeyAndPutOfNullRemove() throws Exception {
        store._put("a", "1");
        store._put("b", "2");
        store._removekey("a");
        // Putting null must remove the key, just as _removekey does.
        store._put("b", null);
        assertEquals(-1, store._haskey("a"));
        assertEquals(-1, store._haskey("b"));
    }
}
