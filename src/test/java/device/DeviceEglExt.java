package device;

import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Device-level stand-in: keeps the presentation time of the next frame swapped on a surface (DeviceEgl14). */
@Implements(EGLExt.class)
public class DeviceEglExt {

    @Implementation
    protected static boolean eglPresentationTimeANDROID(EGLDisplay display, EGLSurface surface, long nanoseconds) {
        DeviceEgl14.presentationTimes.put(surface, nanoseconds);
        return true;
    }
}
