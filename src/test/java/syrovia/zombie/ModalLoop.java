/*
 * A Robolectric method-handle decorator that runs Android's own Looper.loop when it is called on
 * the main thread. For Looper.loop only, it finds Robolectric's renamed copy of the original
 * method and wraps the handle in a guard. On the main thread the original runs, and anywhere else
 * the usual handle does. This lets a blocking dialog's nested loop process messages and end by
 * exception, as it does on a device.
 */
package syrovia.zombie;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

import org.robolectric.pluginapi.MethodHandleDecorator;

/**
 * Robolectric plugin: a Looper.loop() on the main thread (a modal dialog's, as B4A's Msgbox runs it) runs
 * Android's own loop, so that the exception that ends it reaches the caller as on a device.
 */
public class ModalLoop implements MethodHandleDecorator {
    @Override
    public MethodHandle decorate(Class<?> cls, String name, MethodType type, boolean isStatic, MethodHandle handle) {
        if (!cls.getName().equals("android.os.Looper") || !name.equals("loop")) {
            return handle;
        }
        try {
            for (Method method : cls.getDeclaredMethods()) {
                // Robolectric keeps the original body under a name that starts with $$robo$$ and
                // ends with $loop.
                if (method.getName().startsWith("$$robo$$") && method.getName().endsWith("$loop")) {
                    method.setAccessible(true);
                    // dropArguments makes the original accept and ignore the decorated handle's
                    // parameters, so both branches have the one type guardWithTest needs.
                    MethodHandle android = MethodHandles.dropArguments(MethodHandles.lookup().unreflect(method), 0,
                            handle.type().parameterList());
                    MethodHandle onMain = MethodHandles.dropArguments(MethodHandles.insertArguments(
                            MethodHandles.lookup().findStatic(ModalLoop.class, "onMainThread",
                                    MethodType.methodType(boolean.class, Class.class)), 0, cls),
                            0, handle.type().parameterList());
                    return MethodHandles.guardWithTest(onMain, android.asType(handle.type()), handle);
                }
            }
        } catch (ReflectiveOperationException e) {
            // Wrapped in an unchecked exception because decorate cannot throw checked ones.
            throw new IllegalStateException(e);
        }
        // Without a renamed method the handle is returned unchanged.
        return handle;
    }

    /**
     * Looks the Looper up through the class it is given, so the check uses the same class the
     * decorated call belongs to.
     */
    static boolean onMainThread(Class<?> looper) throws ReflectiveOperationException {
        Object main = looper.getMethod("getMainLooper").invoke(null);
        return looper.getMethod("getThread").invoke(main) == Thread.currentThread();
    }
}
