// Stand-in for com.google.mlkit:face-detection (not served by any registry). The on-device face
// model cannot be had here, so this is a plain stand-in that lets the code run: the detector finds
// no face (every image gives an empty list). Only the members the app calls.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        if (options == null) throw new NullPointerException("options");
        return new NoModelFaceDetector();
    }

    private static final class NoModelFaceDetector implements FaceDetector {
        @Override
        public Task<List<Face>> process(InputImage image) {
            if (image == null) throw new NullPointerException("image");
            return Tasks.forResult(new ArrayList<Face>());
        }
    }
}
