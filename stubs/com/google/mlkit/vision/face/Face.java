// Stand-in for com.google.mlkit:face-detection (not served by any registry). The on-device face
// model cannot be had here, so this is a plain stand-in that lets the code run: the detector finds
// no face (every image gives an empty list). Only the members the app calls.
// The app only counts the faces found, so a face carries nothing here.
package com.google.mlkit.vision.face;

public class Face {
    private Face() {
    }
}
