// Stand-in for com.google.mlkit:segmentation-selfie (not served by any registry). The on-device
// segmentation model cannot be had here, so this is a plain stand-in that lets the code run: every
// image gives a mask the size of the upright image (width and height swapped for 90/270 rotation,
// also when a raw-size mask is asked for) in which every pixel is foreground with confidence 1.0.
// Only the members the app calls.
package com.google.mlkit.vision.segmentation.selfie;

public class SelfieSegmenterOptions {
    public static final int STREAM_MODE = 1;
    public static final int SINGLE_IMAGE_MODE = 2;

    private final int detectorMode;
    private final boolean rawSizeMask;

    private SelfieSegmenterOptions(int detectorMode, boolean rawSizeMask) {
        this.detectorMode = detectorMode;
        this.rawSizeMask = rawSizeMask;
    }

    @Override
    public String toString() {
        return "SelfieSegmenterOptions{detectorMode=" + detectorMode + ", rawSizeMask=" + rawSizeMask + "}";
    }

    public static class Builder {
        private int detectorMode = STREAM_MODE;
        private boolean rawSizeMask;

        public Builder setDetectorMode(int detectorMode) {
            this.detectorMode = detectorMode;
            return this;
        }

        public Builder enableRawSizeMask() {
            this.rawSizeMask = true;
            return this;
        }

        public SelfieSegmenterOptions build() {
            return new SelfieSegmenterOptions(detectorMode, rawSizeMask);
        }
    }
}
