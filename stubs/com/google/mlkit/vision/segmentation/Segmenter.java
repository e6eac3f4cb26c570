// Stand-in for com.google.mlkit:segmentation-selfie (not served by any registry). The on-device
// segmentation model cannot be had here, so this is a plain stand-in that lets the code run: every
// image gives a mask the size of the upright image (width and height swapped for 90/270 rotation,
// also when a raw-size mask is asked for) in which every pixel is foreground with confidence 1.0.
// Only the members the app calls.
package com.google.mlkit.vision.segmentation;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

public interface Segmenter {
    Task<SegmentationMask> process(InputImage image);

    void close();
}
