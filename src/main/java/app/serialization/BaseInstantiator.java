package app.serialization;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Method;

import app.error.WrappedException;
import app.inject.Instantiator;

/**
 * Base class for object instantiators
 */
public abstract class BaseInstantiator implements Instantiator {
	
	static Method newObjectMethod;
	static ObjectInputStream objectStream;

	protected final Class type;

	/**
	 * @param type
	 * 		  the class of instances this Instantiator will create
	 */
	public BaseInstantiator(Class type) {
		this.type = type;
		// Runs on every construction, but only the first call does the lookup. A missing newObject
		// method surfaces here as WrappedException.
		initialize();
	}
		
	// pretty dodgy reflection to access undocumented method to instantiate an object without calling its own constructor
	private static void initialize() {
		
		if(newObjectMethod==null) {
			try {
				Class[] parameterTypes= new Class[] { Class.class, Class.class };
				newObjectMethod = ObjectInputStream.class.getDeclaredMethod("newObject", parameterTypes);
				// Needed because newObject is not public.
				newObjectMethod.setAccessible(true);
				objectStream = new NoopObjectInputStream();
			} catch(RuntimeException e) {
				throw new WrappedException(e);
			} catch (NoSuchMethodException e) {
				throw new WrappedException(e);
			} catch (IOException e) {
				throw new WrappedException(e);
			}
		}
	}
	
	private static class NoopObjectInputStream extends ObjectInputStream {
		
		/**
		 * Uses the protected constructor meant for subclasses, so no underlying stream is needed.
		 * This object only receives the reflective call.
		 */
		public NoopObjectInputStream() throws IOException {
		}
	}
}
