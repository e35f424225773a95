// Stand-in for B4A's core runtime (no registry serves it).
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
    public BA.IterableList Values() {
        List values = new List();
        values.setObject(new ArrayList<>(getObject().values()));
        return values;
    }
}
