/*
 * Creates instances of one class by calling a non-public factory method of ObjectInputStream by
 * reflection, with failures rethrown as WrappedException.
 */
package app.reflect;

import app.error.WrappedException;
import instantiation.Instantiator;
import java.io.ObjectInputStream;
import java.lang.reflect.Method;

/**
 * Creates objects through the hidden ObjectInputStream.newInstance(Class, boolean) method.
 */
public class InstanceAllocator implements Instantiator {

    /**
     * Reused on every call: slot 0 receives the target class in the constructor, slot 1 is the
     * boolean argument, always false.
     */
    private final Object[] arguments = {null, Boolean.FALSE};
    private final Method newInstanceMethod;

    public InstanceAllocator(Class clazz) {
        arguments[0] = clazz;
        try {
            Class[] cs = {Class.class, boolean.class};
            newInstanceMethod = ObjectInputStream.class.getDeclaredMethod("newInstance",
                    cs);
            // Needed because the looked-up method is not public; without it, invoke would fail
            // with IllegalAccessException.
            newInstanceMethod.setAccessible(true);
        } catch (RuntimeException e) {
            throw new WrappedException(e);
        } catch (NoSuchMethodException e) {
            throw new WrappedException(e);
        }
    }

    /**
     * Creates a new instance of the class given to the constructor.
     */
    @Override
    public Object newInstance() {
        try {
            // The null target means the method is invoked as static.
            return newInstanceMethod.invoke(null, arguments);
        } catch (Exception e) {
            throw new WrappedException(e);
        }
    }
}
