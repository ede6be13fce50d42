/*
 * Records which reporter objects have crashed and, once enabled, passes the throwable on to
 * reporting. reportCrash does nothing until enable() has been called; after that it marks the
 * reporter, reports, and calls postCrash, which returns at once while isDebug is false.
 */
package app.fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.H_2
import o4.b_2
import o4.c_2
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
	/**
	 * The set is backed by a WeakHashMap, so a reporter drops out of it once it is garbage
	 * collected, and isCrashed then turns false.
	 */
	private val crashedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

	@JvmStatic
	fun isCrashed(reporter: Any): Boolean {
		return crashedObjects.contains(reporter)
	}

	@JvmStatic
	fun reportCrash(throwable: Throwable?, reporter: Any) {
		if (!enabled) {
			return
		}
		crashedObjects.add(reporter)
		if (H_2.p()) {
			b_2.c(throwable)
			c_2.a.b(throwable, c_2.c_3.FensaTix).g()
		}
		postCrash(throwable)
	}

	@JvmStatic
	fun postCrash(throwable: Throwable?) {
		if (!isDebug()) return
		Handler(Looper.getMainLooper()).post(object : Runnable {
			override fun run() {
				if (isCrashed(this)) {
					return
				}
				try {
					if (isCrashed(this)) {
						return
					}
					try {
						throw RuntimeException(throwable)
					} catch (t: Throwable) {
						reportCrash(t, this)
					}
				} catch (t: Throwable) {
					reportCrash(t, this)
				}
			}
		})
	}

	// Always false, so postCrash never rethrows on the main thread.
	@JvmStatic
	fun isDebug(): Boolean {
		return false
	}

	private var enabled = false

	@JvmStatic
	fun enable() {
		enabled = true
	}
}
