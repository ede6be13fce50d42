package start

import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader
import org.robolectric.util.TempDirectory
import java.io.File
import java.nio.file.Files
import java.util.jar.JarFile
import javax.annotation.Priority

/**
 * Robolectric's native runtime with the system fonts of its own jar, for the tests that draw
 * (native graphics): the runtime copies the first `fonts/` folder on the class path, and the
 * app's generated `fonts` package stands there ahead of them.
 */
@Priority(0)
class NativeFontsLoader : DefaultNativeRuntimeLoader() {

    override fun maybeCopyExtraResources(dir: TempDirectory) {
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) return
        val jar = javaClass.classLoader.getResources("fonts/").toList().firstOrNull { it.protocol == "jar" } ?: return
        val fonts = dir.create("system-fonts")
        JarFile(jar.path.removePrefix("file:").substringBefore("!")).use { file ->
            file.entries().toList().filter { it.name.startsWith("fonts/") && !it.isDirectory }.forEach { entry ->
                file.getInputStream(entry).use { Files.copy(it, fonts.resolve(entry.name.removePrefix("fonts/"))) }
            }
        }
        System.setProperty("robolectric.nativeruntime.fontdir", fonts.toAbsolutePath().toString() + File.separator)
    }
}
