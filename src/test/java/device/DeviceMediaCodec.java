package device;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.view.Surface;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

/**
 * Device-level stand-in (host has no GPU, no hardware codec): Robolectric's MediaCodec shadow, which
 * passes each queued buffer through to the output, plus the two surfaces the render steps use.
 * An encoder's input surface (createInputSurface) takes one frame per EGL swap on it, stamped with
 * the presentation time set before the swap (see DeviceEgl14); a decoder configured with an output
 * surface makes each buffer released with render=true a new frame on that surface's SurfaceTexture.
 */
@Implements(MediaCodec.class)
public class DeviceMediaCodec extends ShadowMediaCodec {

    private static final Map<Surface, DeviceMediaCodec> inputSurfaces = Collections.synchronizedMap(new IdentityHashMap<>());

    @RealObject private MediaCodec codec;
    private Surface outputSurface;
    private long lastFrameUs;
    private volatile boolean inputEnded;

    static DeviceMediaCodec encoderOf(Object surface) {
        return inputSurfaces.get(surface);
    }

    @Implementation(minSdk = 27)
    @Override
    protected void native_configure(String[] keys, Object[] values, Surface surface, MediaCrypto crypto,
            @ClassName("android.os.IHwBinder") Object descramblerBinder, int flags) {
        super.native_configure(keys, values, surface, crypto, descramblerBinder, flags);
        outputSurface = surface;
    }

    /** The platform takes the callback after configure too (until start), and the codec then runs asynchronously. */
    @Implementation
    @Override
    protected void native_setCallback(MediaCodec.Callback callback) {
        super.native_setCallback(callback);
        if (callback != null) ReflectionHelpers.setField(this, "isAsync", true);
    }

    @Implementation
    protected Surface createInputSurface() {
        Surface surface = new Surface();
        inputSurfaces.put(surface, this);
        return surface;
    }

    @Implementation
    protected void signalEndOfInputStream() {
        if (!inputEnded) queue(lastFrameUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }

    /** The end of the input is signalled once. */
    @Implementation
    @Override
    protected void native_queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        if ((flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) inputEnded = true;
        super.native_queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    }

    @Implementation
    @Override
    protected void releaseOutputBuffer(int index, boolean render) {
        if (render && outputSurface != null) {
            DeviceSurfaceTexture.frameAvailable(outputSurface);
        }
        // as on a device, once its input has ended the codec offers no input buffer again
        if (!inputEnded) super.releaseOutputBuffer(index, render);
    }

    /** One frame drawn on the input surface: its encoded form holds its presentation time. */
    void frame(long presentationTimeUs) {
        lastFrameUs = presentationTimeUs;
        queue(presentationTimeUs, 0);
    }

    private void queue(long presentationTimeUs, int flags) {
        int index = freeInputBuffer();
        ByteBuffer buffer = codec.getInputBuffer(index);
        buffer.clear();
        if (flags == 0) buffer.putLong(presentationTimeUs);
        codec.queueInputBuffer(index, 0, buffer.position(), presentationTimeUs, flags);
    }

    /** Waits for the codec to hand back an input buffer (its outputs are taken on the app's looper). */
    private int freeInputBuffer() {
        List<Integer> free = ReflectionHelpers.getField(this, "inputBuffersPendingQueuing");
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            synchronized (free) {
                if (!free.isEmpty()) return free.get(0);
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("encoder input surface: no free buffer");
    }

    /** Before each test (FreshDatabase): Robolectric calls no resetter of a test's own shadows. */
    public static void reset() {
        inputSurfaces.clear();
        ShadowMediaCodec.clearCodecs();
    }
}
