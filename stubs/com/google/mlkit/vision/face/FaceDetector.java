// Stand-in for com.google.mlkit:face-detection (not served by any registry). The on-device face
// model cannot be had here, so this is a plain stand-in that lets the code run: the detector finds
// no face (every image gives an empty list). Only the members the app calls.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public interface FaceDetector {
    Task<List<Face>> process(InputImage image);
}
