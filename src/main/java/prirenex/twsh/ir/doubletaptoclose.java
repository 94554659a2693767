/*
 * Counts taps inside a time window and reports when enough taps have come close together, keeping
 * all state in static fields shared by the whole process. _registertap, also reached through
 * _handletap, either starts a new sequence or extends the current one. It shows the configured
 * toast while the count is short and resets once the count is reached. _initialize or _configure
 * set the window, message and tap count together; the setters change one at a time.
 */
package prirenex.twsh.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

public class doubletaptoclose {
private static doubletaptoclose mostCurrent = new doubletaptoclose();

/**
 * Only static members are used, so there is no instance to return.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

public static long _lasttaptime = 0L;
public static int _intervalms = 0;
public static String _message = "";
public static int _requiredtaps = 0;
public static int _tapcount = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public igolub.android.webkit.modules.WebSettingsModule _websettingsmodule = null;
public igolub.android.webkit.modules.URLUtilModule _urlutilmodule = null;
public igolub.android.webkit.modules.UltimateWebViewClientModule _webviewclientmodule = null;
public igolub.android.webkit.modules.SslErrorModule _sslerrormodule = null;
public igolub.android.webkit.modules.PermissionRequestModule _permissionrequestmodule = null;
public igolub.android.webkit.modules.MimeTypeMapModule _mimetypemapmodule = null;
public igolub.android.webkit.modules.HitTestResultModule _hittestresultmodule = null;
public igolub.android.webkit.modules.FileChooserParamsModule _filechooserparamsmodule = null;
public igolub.android.webkit.modules.ConsoleMessageModule _consolemessagemodule = null;
public prirenex.twsh.ir.main _mainmodule = null;
public prirenex.twsh.ir.newevents _neweventsmodule = null;
public prirenex.twsh.ir.restart _restartmodule = null;
public prirenex.twsh.ir.httputils2service _httputils2service = null;
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// Defaults to a 2000 ms window and two taps.
_configure(_ba,(int) (2000),"\u0628\u0631\u0627\u06cc \u062e\u0631\u0648\u062c \u062f\u0648\u0628\u0627\u0631\u0647 \u0628\u0632\u0646\u06cc\u062f",(int) (2));
return "";
}
public static String  _configure(anywheresoftware.b4a.BA _ba,int _intms,String _msg,int _taps) throws Exception{
// Unlike _setrequiredtaps, a tap count below 1 is not clamped here, and any sequence in progress
// is cleared.
_intervalms = _intms;
_message = _msg;
_requiredtaps = _taps;
_lasttaptime = (long) (0);
_tapcount = (int) (0);
return "";
}
public static boolean  _handletap(anywheresoftware.b4a.BA _ba) throws Exception{
return _registertap(_ba);
}
public static String  _process_globals() throws Exception{
_lasttaptime = (long) (0);
_intervalms = (int) (2000);
// _initialize later replaces this message with its own text.
_message = prirenex.twsh.ir.main._decryptbytes(new byte[]{},(int) (495033));
_requiredtaps = (int) (2);
_tapcount = (int) (0);
return "";
}
public static String  _reset(anywheresoftware.b4a.BA _ba) throws Exception{
_tapcount = (int) (0);
_lasttaptime = (long) (0);
return "";
}
public static boolean  _registertap(anywheresoftware.b4a.BA _ba) throws Exception{
long _now = 0L;
_now = DateTime.getNow();
// A tap after the interval has passed starts a new sequence
if (_now-_lasttaptime>_intervalms) { 
_tapcount = (int) (1);
_lasttaptime = _now;
 }else {
_tapcount = (int) (_tapcount+1);
_lasttaptime = _now;
 };
if (_tapcount>=_requiredtaps) { 
// Clearing the state means the next tap starts a new sequence.
_reset(_ba);
return anywheresoftware.b4a.keywords.Common.True;
 }else {
_showmessage(_ba);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
public static String  _setintervalms(anywheresoftware.b4a.BA _ba,int _v) throws Exception{
// Changes the window without resetting a sequence in progress.
_intervalms = _v;
return "";
}
public static String  _setmessage(anywheresoftware.b4a.BA _ba,String _txt) throws Exception{
_message = _txt;
return "";
}
public static String  _setrequiredtaps(anywheresoftware.b4a.BA _ba,int _n) throws Exception{
// With 1, every tap completes at once and the message is never shown.
_requiredtaps = (int) (anywheresoftware.b4a.keywords.Common.Max(1,_n));
return "";
}
public static String  _showmessage(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_message),anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
