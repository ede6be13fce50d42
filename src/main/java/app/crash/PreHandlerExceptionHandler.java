/*
 * Forwards exceptions from coroutines to the platform's uncaught-exception pre-handler, but only
 * on API levels 26 and 27. On all other levels handleException does nothing. The pre-handler is
 * reached by reflection on Thread. The lookup result is cached in _preHandler, which starts out as
 * the instance itself, so the lookup runs only until a value has been stored. Two threads that
 * race on the first call both compute the same method, or null, and both write it, so the later
 * write changes nothing.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionHandler
  extends AbstractCoroutineContextElement
  implements CoroutineExceptionHandler
{
  // Holds this until the lookup has run, afterwards the found method or null
  private volatile Object _preHandler = this;
  
  public PreHandlerExceptionHandler()
  {
    // Registering under CoroutineExceptionHandler.Key lets a coroutine context that holds this
    // element find it when it asks for an exception handler.
    super(CoroutineExceptionHandler.Key);
  }
  
  private final Method findPreHandler()
  {
    Object localObject = this._preHandler;
    // Any stored value other than this means the lookup has already run, and that includes null. A
    // failed lookup is therefore returned as null without trying reflection again.
    if (localObject != this) {
      return (Method)localObject;
    }
    Method localMethod = null;
    try
    {
      Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
      // The method is invoked with a null receiver and no arguments, so it is accepted only if it
      // is both public and static.
      if ((Modifier.isPublic(declaredMethod.getModifiers())) && (Modifier.isStatic(declaredMethod.getModifiers()))) {
        localMethod = declaredMethod;
      }
    }
    catch (Throwable localThrowable) {}
    // Null is stored both when the method is absent and when it is not public static, which marks
    // the lookup as done.
    this._preHandler = localMethod;
    return localMethod;
  }
  
  @Override
  public void handleException(CoroutineContext paramCoroutineContext, Throwable paramThrowable)
  {
    if (Build.VERSION.SDK_INT >= 26)
    {
      // This branch runs for SDK 26 and 27 only. For any other level the throwable is dropped
      // here.
      if (Build.VERSION.SDK_INT < 28)
      {
        Object localObject = findPreHandler();
        if (localObject != null) {
          try {
            // A static method takes a null target. Reflection failures are rethrown unchecked, so
            // they propagate out of the exception handler itself.
            localObject = ((Method)localObject).invoke(null, new Object[0]);
          } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
          }
        } else {
          localObject = null;
        }
        Thread.UncaughtExceptionHandler localHandler;
        // A null result, or an object of any other type, leaves the handler null, and then nothing
        // is called.
        if ((localObject instanceof Thread.UncaughtExceptionHandler)) {
          localHandler = (Thread.UncaughtExceptionHandler)localObject;
        } else {
          localHandler = null;
        }
        if (localHandler != null) {
          // The exception is reported against the thread that is running the handler, not against
          // any thread stored in the coroutine context.
          localHandler.uncaughtException(Thread.currentThread(), paramThrowable);
        }
      }
    }
  }
}
