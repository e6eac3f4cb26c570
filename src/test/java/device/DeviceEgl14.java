package device;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEGL14;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Device-level stand-in for EGL (host has no GPU): Robolectric's EGL14 shadow, whose drawing draws
 * nothing, plus what a swap does on a window surface over an encoder's input surface: the encoder
 * gets one frame, at the time eglPresentationTimeANDROID (DeviceEglExt) set for that surface.
 */
@Implements(EGL14.class)
public class DeviceEgl14 extends ShadowEGL14 {

    private static final Map<EGLSurface, Object> windows = Collections.synchronizedMap(new IdentityHashMap<>());
    static final Map<EGLSurface, Long> presentationTimes = Collections.synchronizedMap(new IdentityHashMap<>());

    /** The platform's "no display/context/surface" handles (0), which its native class init sets. */
    @Implementation
    protected static void _nativeClassInit() {
        EGL14.EGL_NO_DISPLAY = ReflectionHelpers.callConstructor(EGLDisplay.class, ClassParameter.from(long.class, 0L));
        EGL14.EGL_NO_CONTEXT = ReflectionHelpers.callConstructor(EGLContext.class, ClassParameter.from(long.class, 0L));
        EGL14.EGL_NO_SURFACE = ReflectionHelpers.callConstructor(EGLSurface.class, ClassParameter.from(long.class, 0L));
    }

    @Implementation
    protected static EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attributes, int offset) {
        EGLSurface surface = ShadowEGL14.eglCreateWindowSurface(display, config, window, attributes, offset);
        windows.put(surface, window);
        return surface;
    }

    @Implementation
    protected static boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        DeviceMediaCodec encoder = DeviceMediaCodec.encoderOf(windows.get(surface));
        Long nanos = presentationTimes.get(surface);
        if (encoder != null) encoder.frame(nanos == null ? 0 : nanos / 1000);
        return true;
    }

    @Implementation
    protected static boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        windows.remove(surface);
        presentationTimes.remove(surface);
        return true;
    }

    /** Before each test (FreshDatabase): Robolectric calls no resetter of a test's own shadows. */
    public static void reset() {
        windows.clear();
        presentationTimes.clear();
    }
}
