// Stand-in for the B4A runtime's BA: only the members that the app's modules call.
package anywheresoftware.b4a;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    public HashMap<String, Method> htSubs;
    private final Object eventTarget;
    private Exception lastException;

    public BA(BA parent, Object eventTarget, HashMap<String, Method> htSubs, String className) {
        this.eventTarget = eventTarget;
        this.htSubs = htSubs;
    }

    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<String, Method>();
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
        }
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) throws Exception {
        Method m = htSubs.get(event.toLowerCase());
        if (m == null)
            return null;
        return m.invoke(eventTarget, params);
    }

    /**
     * Always false in this stub, unlike the B4A runtime, which returns true when the app runs in
     * its debugger's shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(test))
                return i;
        }
        return -1;
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static char ObjectToChar(Object o) {
        return String.valueOf(o).charAt(0);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String NumberToString(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> c, String name) {
        return Enum.valueOf(c, name);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }
}
