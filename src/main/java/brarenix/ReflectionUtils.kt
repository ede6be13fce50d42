/*
 * Wraps class lookup, method lookup and invocation so that each returns null instead of throwing:
 * expected reflection failures return null silently, and any other Throwable goes to r4.a.b first.
 * Chained calls need a null check at each step, and a null from invokeMethod means either a
 * failure or a method that returned null.
 */
package brarenix

import android.content.Context
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionUtils {
    @JvmStatic
    fun forName(className: String): Class<*>? {
        if (r4.a.d(ReflectionUtils::class.java)) return null
        try {
            lateinit var classType: Class<*>
            try {
                // Class.forName resolves through the caller's class loader and initializes the
                // class, unlike the loadClass path in findClass.
                classType = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                return null
            }
            return classType
        } catch (throwable: Throwable) {
            r4.a.b(throwable, ReflectionUtils::class.java)
            return null
        }
    }

    @JvmStatic
    fun findClass(context: Context, className: String): Class<*>? {
        if (r4.a.d(ReflectionUtils::class.java)) return null
        try {
            lateinit var classType: Class<*>
            try {
                // Uses the given context's class loader, so classes visible only to that loader
                // can be found.
                classType = context.classLoader.loadClass(className)
            } catch (e: ClassNotFoundException) {
                return null
            }
            return classType
        } catch (throwable: Throwable) {
            r4.a.b(throwable, ReflectionUtils::class.java)
            return null
        }
    }

    @JvmStatic
    fun findDeclaredMethod(
        clazz: Class<*>,
        methodName: String,
        vararg args: Class<*>
    ): Method? {
        if (r4.a.d(ReflectionUtils::class.java)) return null
        try {
            lateinit var method: Method
            try {
                // getDeclaredMethod finds methods of any visibility declared on clazz itself, not
                // inherited ones, and the parameter types must match exactly.
                method = clazz.getDeclaredMethod(methodName, *args)
            } catch (nf: NoSuchMethodException) {
                return null
            }
            return method
        } catch (throwable: Throwable) {
            r4.a.b(throwable, ReflectionUtils::class.java)
            return null
        }
    }

    @JvmStatic
    fun findPublicMethod(
        clazz: Class<*>,
        methodName: String,
        vararg args: Class<*>
    ): Method? {
        if (r4.a.d(ReflectionUtils::class.java)) return null
        try {
            lateinit var method: Method
            try {
                // getMethod finds only public methods, including inherited ones.
                method = clazz.getMethod(methodName, *args)
            } catch (nf: NoSuchMethodException) {
                return null
            }
            return method
        } catch (throwable: Throwable) {
            r4.a.b(throwable, ReflectionUtils::class.java)
            return null
        }
    }

    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, receiver: Any?, vararg args: Any?): Any? {
        if (r4.a.d(ReflectionUtils::class.java)) return null
        try {
            // A receiver that is not a clazz instance makes cast throw ClassCastException, which
            // ends in the Throwable branch and null; a null receiver is passed on as is, as for
            // static methods.
            val checkedReceiver = receiver?.let { clazz.cast(it) }
            return method.invoke(checkedReceiver, *args)
        } catch (e: IllegalAccessException) {
            return null
        } catch (e: InvocationTargetException) {
            return null
        } catch (throwable: Throwable) {
            r4.a.b(throwable, ReflectionUtils::class.java)
            return null
        }
    }
}
