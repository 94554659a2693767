/*
 * Runs the app's activity. The first onCreate in a process builds the shared processBA, sets
 * BA.applicationContext, runs doubletaptoclose's setup and creates and initializes _storage. Later
 * onCreates skip all of this while processBA stays set. Back presses go to
 * doubletaptoclose._handletap, and the activity finishes only when it returns true.
 */
package prirenex.twsh.ir;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.BA;

import java.nio.charset.StandardCharsets;

public class main extends Activity {
public static BA processBA;
public static db _storage = null;
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// Process globals: set up once per process
if (processBA == null) {
processBA = new BA(null, null, null, "prirenex.twsh.ir.main");
BA.applicationContext = getApplicationContext();
try {
doubletaptoclose._process_globals();
doubletaptoclose._initialize(processBA);
_storage = new db();
_storage._initialize(processBA);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
try {
if (doubletaptoclose._handletap(processBA)) finish();
} catch (Exception e) {
throw new RuntimeException(e);
}
// Back is consumed even when the activity does not finish, so the system's own back handling never
// closes it on the first press.
return true;
}
// Stand-in for the hidden-strings decoder: it decodes nothing and gives the bytes back as UTF-8 text.
public static String _decryptbytes(byte[] _data, int _key) {
return new String(_data, StandardCharsets.UTF_8);
}
}
