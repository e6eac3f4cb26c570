package app.camera2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import logging.Logger;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class YuvBitmapConverter {
    /**
     * Converts an NV21 frame buffer to a bitmap, rotated by the frame's rotation.
     *
     * @param byteBuffer The NV21 data of the frame to convert.
     * @param imageInfo  Width, height and rotation of the frame.
     * @return the converted bitmap, or null if the conversion failed
     */
    public static Bitmap toBitmap(ByteBuffer byteBuffer,
                                  ImageInfo imageInfo) {
        // Rewind so the copy starts at position 0 whatever was read before; the limit sets the
        // size, so bytes past it are not copied.
        byteBuffer.rewind();
        int capacity = byteBuffer.limit();
        byte[] buffer = new byte[capacity];
        byteBuffer.get(buffer, 0, capacity);
        try {
            // NV21 holds 12 bits per pixel, so a 640x480 frame needs 640*480*3/2 = 460800 bytes.
            // Null strides mean tightly packed rows.
            YuvImage yuvImage = new YuvImage(
                    buffer,
                    ImageFormat.NV21,
                    imageInfo.getWidth(),
                    imageInfo.getHeight(),
                    null
            );

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The frame goes through lossy JPEG at quality 80 before decoding, so the bitmap is
            // not a pixel-exact copy.
            yuvImage.compressToJpeg(
                    new Rect(0, 0,
                            imageInfo.getWidth(),
                            imageInfo.getHeight()),
                    80,
                    out
            );
            byte[] imageBytes = out.toByteArray();
            Bitmap bitmap = BitmapFactory
                    .decodeByteArray(imageBytes, 0, imageBytes.length);
            out.close();
            return rotateAndFlip(bitmap,
                    imageInfo.getRotation(),
                    false,
                    false
            );
        } catch (Exception e) {
            // Any failure is logged and the method returns null instead of throwing.
            Logger.error(e);
        }
        return null;
    }

    private static Bitmap rotateAndFlip(Bitmap bitmap, int rotation, boolean flipX, boolean flipY) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        matrix.postScale(flipX ? -1.0f : 1.0f, flipY ? -1.0f : 1.0f);
        // The rotation is applied before the flip. With rotation 0 and no flip this can return the
        // input bitmap itself, hence the identity check below; otherwise the input is recycled and
        // must not be used afterwards.
        Bitmap rotateBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.getWidth(),
                bitmap.getHeight(),
                matrix,
                true
        );
        // Recycle the old bitmap if it has changed.
        if (rotateBitmap != bitmap) {
            bitmap.recycle();
        }
        return rotateBitmap;
    }
}
