// Stand-in for com.google.mlkit:segmentation-selfie (not served by any registry). The on-device
// segmentation model cannot be had here, so this is a plain stand-in that lets the code run: every
// image gives a mask the size of the upright image (width and height swapped for 90/270 rotation,
// also when a raw-size mask is asked for) in which every pixel is foreground with confidence 1.0.
// Only the members the app calls.
package com.google.mlkit.vision.segmentation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SegmentationMask {
    private final ByteBuffer buffer;
    private final int width;
    private final int height;

    private SegmentationMask(ByteBuffer buffer, int width, int height) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    static SegmentationMask allForeground(int width, int height) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        for (int i = 0; i < width * height; i++) buffer.putFloat(1.0f);
        buffer.rewind();
        return new SegmentationMask(buffer, width, height);
    }

    /** Foreground confidences, one float (0..1) per pixel, row by row. */
    public ByteBuffer getBuffer() {
        return buffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
