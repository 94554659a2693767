// Stand-in for the B4A runtime's Map: a wrapper of java.util.Map.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Map extends AbsObjectWrapper<java.util.Map> {
    public BA.IterableList Keys() {
        return (List) AbsObjectWrapper.ConvertToWrapper(new List(), new ArrayList(getObject().keySet()));
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }
}
