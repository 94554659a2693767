// Stand-in for the B4A runtime's Common keywords: the members that the app calls.
package anywheresoftware.b4a.keywords;

import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final File File = new File();

    public static String BytesToString(byte[] data, int start, int length, String charset) throws UnsupportedEncodingException {
        return new String(data, start, length, charset);
    }

    public static void LogImpl(String logId, String message, int color) {
        Log.i("B4A", message);
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static int Asc(char c) {
        return c;
    }

    public static double Abs(double d) {
        return Math.abs(d);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static List ArrayToList(Object[] array) {
        return (List) AbsObjectWrapper.ConvertToWrapper(new List(), Arrays.asList(array));
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
