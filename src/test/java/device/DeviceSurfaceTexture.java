package device;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceTexture;
import org.robolectric.util.ReflectionHelpers;

/**
 * Device-level stand-in: a SurfaceTexture that a decoder renders into (DeviceMediaCodec) gets each
 * frame as the platform gives it, through its frame-available listener. A Surface made on it bears
 * its name, which is how the decoder's output surface finds it.
 */
@Implements(SurfaceTexture.class)
public class DeviceSurfaceTexture extends ShadowSurfaceTexture {

    private static final Map<String, WeakReference<SurfaceTexture>> byName = new ConcurrentHashMap<>();

    @Implementation
    protected void nativeInit(boolean isDetached, int texName, boolean singleBufferMode, WeakReference<SurfaceTexture> weakSelf) {
        byName.put(weakSelf.get().toString(), weakSelf);
    }

    /** A new frame reached the texture behind [surface]. */
    static void frameAvailable(Surface surface) {
        String name = ReflectionHelpers.getField(surface, "mName");
        WeakReference<SurfaceTexture> texture = name == null ? null : byName.get(name);
        SurfaceTexture target = texture == null ? null : texture.get();
        Handler handler = target == null ? null : ReflectionHelpers.getField(target, "mOnFrameAvailableHandler");
        if (handler != null) handler.dispatchMessage(handler.obtainMessage());
    }

    /** Before each test (FreshDatabase): Robolectric calls no resetter of a test's own shadows. */
    public static void reset() {
        byName.clear();
    }
}
