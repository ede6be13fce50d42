/*
 * Lists the .class files in fixed classpath directories and keeps the concrete ViewBinding types
 * that have an inflate method. It then invokes the widest inflate of each against a fresh themed
 * activity. Failures are collected as text and compared with an empty list at the end, so one run
 * reports every binding that fails.
 */
package app

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each binding class in the build inflates its layout and finds every view it holds there. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /**
     * These are directory paths for classesIn; a path not on the classpath yields no classes
     * rather than an error.
     */
    private val packages = listOf(
        "app/binding", "app/binding2", "app/binding3", "app/databinding", "app/ui/binding",
        "com/obvovik/core/databinding"
    )

    @Test
    fun `every binding class finds its views in its layout`() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.obvovik.R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val bindings = packages.flatMap { classesIn(it) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && !Modifier.isAbstract(it.modifiers) }
            .filter { binding -> binding.methods.any { it.name == "inflate" } }
        val failures = bindings.mapNotNull { binding ->
            // A fresh activity for each layout, whose inflater adds the layout's <fragment>s.
            val host = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java)
                .also { it.get().setTheme(com.obvovik.R.style.AppTheme) }.setup().get()
            val inflater = host.layoutInflater
            val parent = FrameLayout(host)
            try {
                // The overload with the most parameters is the three-argument one. Each parameter
                // is filled by its type, and the boolean gets false, so the layout takes the
                // FrameLayout's layout parameters but is not added to it.
                val inflate = binding.methods.filter { it.name == "inflate" }.maxByOrNull { it.parameterTypes.size }!!
                inflate.invoke(null, *inflate.parameterTypes.map { type ->
                    when (type) {
                        LayoutInflater::class.java -> inflater
                        ViewGroup::class.java -> parent
                        else -> false
                    }
                }.toTypedArray())
                // A clean inflate yields null, which mapNotNull drops. An exception thrown inside
                // inflate or bind, such as the missing-view exception, arrives wrapped in
                // InvocationTargetException and is kept with the class name.
                null
            } catch (e: InvocationTargetException) {
                "${binding.name}: ${e.cause}"
            }
        }
        // This guards the scan itself: if the directory listing found nothing, an empty failure
        // list would pass trivially.
        assertTrue("binding classes found: ${bindings.size}", bindings.size > 40)
        assertEquals(emptyList<String>(), failures)
    }

    private fun classesIn(path: String): List<Class<*>> =
        javaClass.classLoader!!.getResources(path).toList().flatMap { url ->
            File(url.toURI()).listFiles { f -> f.name.endsWith(".class") && '$' !in f.name }.orEmpty()
                .map { Class.forName(path.replace('/', '.') + "." + it.name.removeSuffix(".class")) }
        }
}
