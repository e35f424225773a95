// Stand-in for the B4A Reflection library (no registry serves it): fields and methods of Target by name.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import java.lang.reflect.Field;

import anywheresoftware.b4a.BA;

public class Reflection {
    public Object Target;

    public Context GetContext(BA ba) {
        return ba.context;
    }

    public Object GetField(String name) throws Exception {
        for (Class<?> cls = Target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(Target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Object value = type.equals("java.lang.int") ? Integer.valueOf(arg) : arg;
        return RunMethod4(method, new Object[]{value}, new String[]{type});
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++) {
            // Only java.lang.int becomes a primitive here; the Reflection library also maps the
            // other java.lang.<primitive> names, such as java.lang.boolean.
            classes[i] = types[i].equals("java.lang.int") ? int.class : Class.forName(types[i]);
        }
        return Target.getClass().getMethod(method, classes).invoke(Target, args);
    }
}
