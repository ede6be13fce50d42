package app.serialization;

import java.lang.reflect.InvocationTargetException;

import app.error.WrappedException;

/**
 * Instantiator that creates instances through ObjectInputStream's newObject method, so that only the no-arg
 * constructor of Object is run
 */
public class ObjectStreamInstantiator extends BaseInstantiator {

	public ObjectStreamInstantiator(Class type) {
		super(type);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object newInstance() {
		try {
			// The second argument names the class whose no-arg constructor runs, so passing
			// Object.class skips all of the type's own constructors.
			return type.cast(newObjectMethod.invoke(objectStream, new Object[] { type, Object.class }));
		} catch (RuntimeException e) {
			throw new WrappedException(e);
		} catch (IllegalAccessException e) {
			throw new WrappedException(e);
		} catch (InvocationTargetException e) {
			throw new WrappedException(e);
		}
	}
}
