// Stand-in for com.google.mlkit:segmentation-selfie (not served by any registry). The on-device
// segmentation model cannot be had here, so this is a plain stand-in that lets the code run: every
// image gives a mask the size of the upright image (width and height swapped for 90/270 rotation,
// also when a raw-size mask is asked for) in which every pixel is foreground with confidence 1.0.
// Only the members the app calls.
package com.google.mlkit.vision.segmentation;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

public class Segmentation {
    private Segmentation() {
    }

    public static Segmenter getClient(SelfieSegmenterOptions options) {
        if (options == null) throw new NullPointerException("options");
        return new AllForegroundSegmenter();
    }

    private static final class AllForegroundSegmenter implements Segmenter {
        @Override
        public Task<SegmentationMask> process(InputImage image) {
            if (image == null) throw new NullPointerException("image");
            boolean sideways = image.getRotationDegrees() % 180 != 0;
            int width = sideways ? image.getHeight() : image.getWidth();
            int height = sideways ? image.getWidth() : image.getHeight();
            return Tasks.forResult(SegmentationMask.allForeground(width, height));
        }

        @Override
        public void close() {
        }
    }
}
