/*
 * Keeps key-value pairs in a SQLite table named main in the app's internal directory, storing each
 * value as bytes together with a type code and a storage mode. _put turns a string, bitmap, byte
 * array or other serializable object into bytes, and puts values above the size threshold in a
 * separate file whose name the row keeps instead. _getvalue reverses this using the stored type
 * code. Every operation first calls _initdatabase, so the database opens on first use. _initialize
 * must still run first, because _class_globals creates the SQL and serializer objects. A write
 * replaces a key by removing its old row and file through _removekey.
 */
package prirenex.twsh.ir;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

public class db extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; the first instance to initialize fills it and
     * later ones reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is built once per instance, so a repeated _initialize skips this block and only
        // reruns the globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Both branches run _class_globals, which assigns a new SQL object to database and resets
        // every setting below.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", db.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public SQL database = null;
public anywheresoftware.b4a.randomaccessfile.B4XSerializator serializer = null;
public String internalDir = "";
public String _db_name = "";
public int _size_threshold = 0;
public int _t_string = 0;
public int _t_bitmap = 0;
public int _t_bytes = 0;
public int _t_object = 0;
public int _mode_db = 0;
public int _mode_file = 0;
public igolub.android.webkit.modules.WebSettingsModule webSettingsModule = null;
public igolub.android.webkit.modules.URLUtilModule urlUtilModule = null;
public igolub.android.webkit.modules.UltimateWebViewClientModule webViewClientModule = null;
public igolub.android.webkit.modules.SslErrorModule sslErrorModule = null;
public igolub.android.webkit.modules.PermissionRequestModule permissionRequestModule = null;
public igolub.android.webkit.modules.MimeTypeMapModule mimeTypeMapModule = null;
public igolub.android.webkit.modules.HitTestResultModule hitTestResultModule = null;
public igolub.android.webkit.modules.FileChooserParamsModule fileChooserParamsModule = null;
public igolub.android.webkit.modules.ConsoleMessageModule consoleMessageModule = null;
public prirenex.twsh.ir.main mainModule = null;
public prirenex.twsh.ir.newevents newEventsModule = null;
public prirenex.twsh.ir.restart restartModule = null;
public prirenex.twsh.ir.doubletaptoclose doubleTapModule = null;
public prirenex.twsh.ir.httputils2service httpUtils2Service = null;
public String  _initdatabase() throws Exception{
// Opens only once per SQL object; the true flag creates the database file if needed, and the
// primary key allows one row per key.
if (database.IsInitialized()==__c.False) { 
database.Initialize(internalDir,_db_name,__c.True);
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB, data_type INTEGER, storage_mode INTEGER)");
 };
return "";
}
public String  _class_globals() throws Exception{
database = new SQL();
serializer = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
internalDir = __c.File.getDirInternal();
_db_name = "ultimate_storage.db";
// Only values strictly longer than 1048576 bytes go to files, so a value of exactly 1048576 bytes
// stays in the table.
_size_threshold = (int) (1024*1024);
// These codes are written into data_type, so existing rows are read back with whatever values they
// have here.
_t_string = (int) (1);
_t_bitmap = (int) (2);
_t_bytes = (int) (3);
_t_object = (int) (4);
// Written into storage_mode; _getvalue and _removekey compare rows against these two values.
_mode_db = (int) (0);
_mode_file = (int) (1);
return "";
}
/**
 * Returns Null for a missing key, for a file-mode row whose file is gone, for an unknown type
 * code, or after a logged error.
 */
public Object  _getvalue(String _key) throws Exception{
SQL.ResultSetWrapper _rs = null;
byte[] _blob_data = null;
int _t_type = 0;
String _filename = "";
File.InputStreamWrapper _in = null;
CanvasWrapper.BitmapWrapper _bmp = null;
Object _res = null;
_initdatabase();
_res = __c.Null;
try { _rs = new SQL.ResultSetWrapper();
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), database.ExecQuery2("SELECT value, data_type, storage_mode FROM main WHERE key = ?",new String[]{_key}));
if (_rs.NextRow()) { 
final int _s_mode = _rs.GetInt("storage_mode");
_t_type = _rs.GetInt("data_type");
_blob_data = _rs.GetBlob("value");
// In file mode the row holds the file name instead of the data
if (_s_mode==_mode_file) { 
_filename = __c.BytesToString(_blob_data,(int) (0),_blob_data.length,"UTF8");
if (__c.File.Exists(internalDir,_filename)==__c.False) { 
_rs.Close();
if (true) return __c.Null;
 }else {
_blob_data = __c.File.ReadBytes(internalDir,_filename);
 };
 };
// switchObjectToInt gives the position of _t_type among the four codes, so bitmap code 2 selects
// case 1; any other code matches no case and leaves _res as Null.
switch (BA.switchObjectToInt(_t_type,_t_string,_t_bitmap,_t_bytes,_t_object)) {
case 0: {
_res = (Object)(__c.BytesToString(_blob_data,(int) (0),_blob_data.length,"UTF8"));
 break; }
case 1: {
_in = new File.InputStreamWrapper();
_in.InitializeFromBytesArray(_blob_data,(int) (0),_blob_data.length);
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp.Initialize2((java.io.InputStream)(_in.getObject()));
_res = (Object)(_bmp.getObject());
 break; }
case 2: {
_res = (Object)(_blob_data);
 break; }
case 3: {
// Works only on bytes made by ConvertObjectToBytes in _put.
_res = serializer.ConvertBytesToObject(_blob_data);
 break; }
}
;
 };
_rs.Close();
if (true) return _res;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("","DB Get Error: "+BA.ObjectToString(__c.LastException(getActivityBA())),(int) (0));
 };
return _res;
}
public Object  _getordefault(String _key,Object _defaultval) throws Exception{
Object _val = null;
// A null from a missing key or from a logged read error both yield the default.
_val = _getvalue(_key);
if (_val!= null) { 
if (true) return _val;};
return _defaultval;
}
public String  _makeblobname(String _skey) throws Exception{
int _hash = 0;
int _i = 0;
_hash = (int) (0);
// Polynomial hash of the key's characters
{
final int step = 1;
final int limit = (int) (_skey.length()-1);
_i = (int) (0) ;
// Example for "ab": 0*31+97 = 97, then 97*31+98 = 3105, giving "blob_3105"; int arithmetic wraps
// on long keys, so different keys can reach the same name.
for (;_i <= limit ;_i = _i + step ) {
_hash = (int) (_hash*31+__c.Asc(BA.ObjectToChar(_skey.substring(_i,(int)(_i+1)))));
 }
};
return "blob_"+BA.NumberToString(__c.Abs(_hash))+"";
}
public String  _getstring(String _key,String _defaultval) throws Exception{
Object _v = null;
_v = _getvalue(_key);
if (_v!= null) { 
// A stored value of another type also returns the default; nothing is converted to text.
if (_v instanceof String) { 
if (true) return BA.ObjectToString(_v);};
 };
return _defaultval;
}
public int  _haskey(String _key) throws Exception{
SQL.ResultSetWrapper _rs = null;
int _size = 0;
_initdatabase();
// -1: key missing, 0: empty string, 1: has a value
_size = (int) (-1);
try { _rs = new SQL.ResultSetWrapper();
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), database.ExecQuery2("SELECT value, data_type FROM main WHERE key = ?",new String[]{_key}));
if (_rs.NextRow()) { 
_size = (int) (1);
final int _t_type = _rs.GetInt("data_type");
final byte[] _b_val = _rs.GetBlob("value");
// Only a string type can report 0; an empty byte array stored as bytes still reports 1.
if (_t_type==_t_string && _b_val.length==0) { 
_size = (int) (0);
 }else {
_size = (int) (1);
 };
 };
_rs.Close();
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("","DB Has Error: "+BA.ObjectToString(__c.LastException(getActivityBA())),(int) (0));
 };
return _size;
}
public String  _initdefaults(anywheresoftware.b4a.objects.collections.Map _defaultmap) throws Exception{
anywheresoftware.b4a.BA.IterableList keys;
int index;
int keyCount;
String _k = "";
_initdatabase();
// All inserts share one transaction, and _haskey and _put log their own errors instead of
// throwing, so one bad key still lets the rest commit.
database.BeginTransaction();
try { keys = _defaultmap.Keys();
index = 0;
keyCount = keys.getSize();
while (index < keyCount) {
_k = BA.ObjectToString(keys.Get(index));
index++;
// Only keys that are not stored yet get their default
if (_haskey(_k)==-1) { 
_put(_k,_defaultmap.Get((Object)(_k)));
 };
 }
;
database.TransactionSuccessful();
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("","DB InitDefaults Error: "+BA.ObjectToString(__c.LastException(getActivityBA())),(int) (0));
 };
// Runs on both paths; without TransactionSuccessful, EndTransaction rolls the changes back.
database.EndTransaction();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _put(String _key,Object _val) throws Exception{
int _t_type = 0;
byte[] _b_data = null;
CanvasWrapper.BitmapWrapper _bmp = null;
File.OutputStreamWrapper _out = null;
String _filename = "";
_initdatabase();
// A null value deletes the key instead of storing it.
try { if (_val== null) { 
_removekey(_key);
if (true) return "";
 };
_t_type = 0;
_b_data = new byte[(int) (0)];
if (_val instanceof String) { 
_t_type = _t_string;
_b_data = BA.ObjectToString(_val).getBytes("UTF8");
 }else 
{ if (_val instanceof Bitmap) { 
_t_type = _t_bitmap;
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_val));
_out = new File.OutputStreamWrapper();
_out.InitializeToBytesArray((int) (0));
// Bitmaps are always re-encoded as PNG, a lossless format, and _getvalue decodes them back from
// these bytes.
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_b_data = _out.ToBytesArray();
_out.Close();
 }else 
{ if (_val instanceof byte[]) { 
_t_type = _t_bytes;
_b_data = (byte[])(_val);
 }else {
_t_type = _t_object;
// If the serializer cannot convert the value, the error is logged and the key's old row stays as
// it was.
_b_data = serializer.ConvertObjectToBytes(_val);
 }}}
;
// Large values go to a file; the row then keeps only the file name
if (_b_data.length>_size_threshold) { 
_filename = _makeblobname(_key);
// Keys with equal hashes must not share a file
while (__c.File.Exists(internalDir,_filename)) {
_filename = _filename+"_";
 }
// The row is written before the file, and _insertrow first deletes this key's old row and old
// file, so the new file does not survive the replacement.
_insertrow(_key,_filename.getBytes("UTF8"),_t_type,_mode_file);
__c.File.WriteBytes(internalDir,_filename,_b_data);
 }else {
_insertrow(_key,_b_data,_t_type,_mode_db);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("","DB Set Error: "+BA.ObjectToString(__c.LastException(getActivityBA())),(int) (0));
 };
return "";
}
public String  _insertrow(String _key,byte[] _data,int _type,int _mode) throws Exception{
// Deleting first avoids the primary-key conflict on INSERT and removes the file of a previous
// file-mode value.
_removekey(_key);
database.ExecNonQuery2("INSERT INTO main VALUES(?, ?, ?, ?)",__c.ArrayToList(new Object[]{(Object)(_key),(Object)(_data),(Object)(_type),(Object)(_mode)}));
return "";
}
public String  _removekey(String _key) throws Exception{
SQL.ResultSetWrapper _rs = null;
String _filename = "";
_initdatabase();
try { _rs = new SQL.ResultSetWrapper();
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), database.ExecQuery2("SELECT value, storage_mode FROM main WHERE key = ?",new String[]{_key}));
if (_rs.NextRow()) { 
// Delete the file that holds the value of a file-mode row
if (_rs.GetInt("storage_mode")==_mode_file) { 
// The blob is read twice, once for its bytes and once for its length.
_filename = __c.BytesToString(_rs.GetBlob("value"),(int) (0),_rs.GetBlob("value").length,"UTF8");
if (__c.File.Exists(internalDir,_filename)) { 
__c.File.Delete(internalDir,_filename);
 };
 };
 };
_rs.Close();
// The row is deleted even when its file was already missing.
database.ExecNonQuery2("DELETE FROM main WHERE key = ?",__c.ArrayToList(new String[]{_key}));
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("",BA.ObjectToString(__c.LastException(getActivityBA())),(int) (0));
 };
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports SubNotFound for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
