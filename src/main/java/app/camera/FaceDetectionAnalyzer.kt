/*
 * Runs ML Kit face detection on camera frames and reports through the callback whether any face
 * was found. detectFaces picks the rotation to tag each frame with from the sensor rotation,
 * display rotation index, lens facing and output orientation, using two lookup tables filled in
 * init. isReady is false while a frame is being processed and becomes true again on success or
 * failure, so callers can skip frames meanwhile; the image is closed in both cases.
 */
package app.camera

import android.hardware.camera2.CameraCharacteristics
import android.media.Image
import android.util.SparseIntArray
import blog.selmetec.data.entity.common.Orientation
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

class FaceDetectionAnalyzer(val onFaceDetected: (Boolean) -> Unit) {
    /**
     * Keyed by display rotation index 0 to 3, values in degrees; a missing key returns 0.
     */
    private val clockwiseRotations = SparseIntArray()
    private val counterClockwiseRotations = SparseIntArray()
    private val rotation90: Int = 90
    private val rotation270: Int = 270

    private var options: FaceDetectorOptions
    private val detector: FaceDetector by lazy {
        FaceDetection.getClient(options)
    }

    var isReady = true

    init {
        clockwiseRotations.append(0, 90)
        clockwiseRotations.append(1, 0)
        clockwiseRotations.append(2, 270)
        clockwiseRotations.append(3, 180)

        counterClockwiseRotations.append(0, 270)
        counterClockwiseRotations.append(1, 180)
        counterClockwiseRotations.append(2, 90)
        counterClockwiseRotations.append(3, 0)

        options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .build()
    }

    fun detectFaces(image: Image, cameraSensorRotation: Int, displayRotation: Int, lensFacing: Int, orientation: Orientation) {
        isReady = false
        //default is landScape
        var additionalRotation = 0
        if (orientation == Orientation.PORTRAIT || orientation == Orientation.SQUARE) {
            // Example: a 90 degree sensor adds 360, which the later % 360 cancels; a 270 sensor
            // adds 540, which becomes 180. Back lens, display 0, sensor 90, portrait: 90 + 360 =
            // 450, giving 90.
            additionalRotation = cameraSensorRotation + 270
        }

        // Back and front lenses use opposite tables, and a 270 degree sensor swaps them again.
        val rotation = when (cameraSensorRotation) {
            rotation270 -> {
                if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    (counterClockwiseRotations.get(displayRotation) + additionalRotation) % 360
                } else {
                    (clockwiseRotations.get(displayRotation) + additionalRotation) % 360
                }
            }
            else -> {
                if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    (clockwiseRotations.get(displayRotation) + additionalRotation) % 360
                } else {
                    (counterClockwiseRotations.get(displayRotation) + additionalRotation) % 360
                }
            }
        }

        val inputImage = InputImage.fromMediaImage(image, rotation)

        detector.process(inputImage)
            .addOnSuccessListener { faces: MutableList<Face> ->
                // Task completed successfully
                isReady = true
                // The callback runs only on success; a failed detection reports nothing.
                onFaceDetected.invoke(faces.isNotEmpty())
                // release the image
                image.close()
            }
            .addOnFailureListener { e: Exception ->
                // Task failed with an exception
                isReady = true
                // release the image
                image.close()
            }
    }
}
