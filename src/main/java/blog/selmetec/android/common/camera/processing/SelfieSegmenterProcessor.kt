/*
 * Plugs ML Kit's selfie segmenter in as the detector for SegmentationProcessor and hands each mask
 * to a MaskGraphic on the overlay. Stream mode is used for frame sequences and single-image mode
 * otherwise. Raw-size masks are requested, so their size can differ from the image and MaskGraphic
 * may have to scale them.
 */
package blog.selmetec.android.common.camera.processing

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.Segmentation
import com.google.mlkit.vision.segmentation.SegmentationMask
import com.google.mlkit.vision.segmentation.Segmenter
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions
import logging.Logger

class SelfieSegmenterProcessor(isStreamMode: Boolean) : SegmentationProcessor<SegmentationMask>() {

    private val segmenter: Segmenter

    init {
        val optionsBuilder = SelfieSegmenterOptions.Builder()
        if (isStreamMode) {
            optionsBuilder.setDetectorMode(SelfieSegmenterOptions.STREAM_MODE)
        } else {
            optionsBuilder.setDetectorMode(SelfieSegmenterOptions.SINGLE_IMAGE_MODE)
        }
        optionsBuilder.enableRawSizeMask()
        val options = optionsBuilder.build()
        segmenter = Segmentation.getClient(options)

        Logger.log("SegmenterProcessor created with option: $options")
    }

    override fun detectInImage(image: InputImage): Task<SegmentationMask> {
        return segmenter.process(image)
    }

    override fun stop() {
        super.stop()
        segmenter.close()
    }

    override fun onFailure(e: Exception) {
        Logger.exception(e)
    }


    override fun onSuccess(segmentationMask: SegmentationMask, graphicOverlay: GraphicOverlay) {
        // An existing MaskGraphic is updated in place and keeps its queue. Any other graphic, or
        // none, is replaced by a new MaskGraphic, and the mask that creates it is not composited.
        if (graphicOverlay.getGraphic() != null && graphicOverlay.getGraphic() is MaskGraphic) {
            (graphicOverlay.getGraphic() as? MaskGraphic)?.updateMask(graphicOverlay, segmentationMask)
        } else {
            graphicOverlay.setGraphic(MaskGraphic(graphicOverlay, segmentationMask))
        }
    }
}
