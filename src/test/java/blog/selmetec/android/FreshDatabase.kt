package blog.selmetec.android

import android.graphics.Bitmap
import blog.selmetec.data.database.MainAppDatabase
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.ByteBuffer
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowContentResolver

/**
 * Robolectric runs every test with a new Application and data directory in one JVM, while the app's
 * database, its Rx threads and the host's registry of content providers are statics of the process.
 * Before each test's app is created, the work an earlier test's app left on the Rx threads ends,
 * the providers that work may have created for that app are dropped, and the database it opened is
 * closed and the sync users it logged in are dropped, so each app opens its own, as on a device.
 */
class FreshDatabase : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Robolectric's native graphics look up the NIO buffer and FileDescriptor classes once, on the
        // first buffer copy or file-descriptor decode, unguarded: two of Picasso's threads decoding
        // the app's images at it together abort the JVM ("JniConstants: Class not found").
        // The runtime is loaded (as Robolectric does next) and that first copy made on this thread.
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
            DefaultNativeRuntimeLoader.injectAndLoad()
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        }
        Schedulers.shutdown()
        val deadline = System.currentTimeMillis() + 10_000
        while (rxThreads().isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        Schedulers.start()
        ShadowContentResolver.reset()
        // The device stand-in's surfaces and codecs (src/test/java/device).
        device.DeviceMediaCodec.reset()
        device.DeviceEgl14.reset()
        device.DeviceSurfaceTexture.reset()
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .let { (it.get(null) as MainAppDatabase?)?.close(); it.set(null, null) }
        // The sync stand-in's users (a device keeps them in the app's own files).
        Class.forName("io.realm.kotlin.mongodb.LocalApp").getDeclaredField("usersByAppId").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /** The Rx threads of this sandbox (each sandbox has its own schedulers, with the same thread names). */
    private fun rxThreads() = Thread.getAllStackTraces().keys.filter {
        it.name.startsWith("Rx") && it.contextClassLoader === javaClass.classLoader
    }
}
