/*
 * Contract for a camera frame consumer. It takes frames as a ByteBuffer with ImageInfo, as an
 * Image with screen size, rotation and Orientation, or as a Bitmap, each paired with a
 * GraphicOverlay. It also requires isReady and stop, and processBitmap may throw
 * InterruptedException.
 */
package app.camera2;

import android.graphics.Bitmap;
import android.media.Image;

import blog.selmetec.android.common.camera.processing.GraphicOverlay;
import blog.selmetec.data.entity.common.Orientation;

import java.nio.ByteBuffer;

public interface FrameProcessor {
    void processBuffer(ByteBuffer image, ImageInfo imageInfo, GraphicOverlay graphicOverlay);

    boolean isReady();

    void processImage(Image image, GraphicOverlay graphicOverlay, int screenWidth, int screenHeight, int screenRotation, Orientation orientation);

    void processBitmap(Bitmap boxBitmap, GraphicOverlay graphicOverlay) throws InterruptedException;

    void stop();
}
