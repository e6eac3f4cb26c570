/*
 * Chains a color-filter step and a scene-render step into one step. run executes them in that
 * order on a separate thread and returns the render step's output, and cancel forwards to both.
 */
package app.export

import java.io.File

class FilterAndRenderStep(val videoColorFilterStep: VideoColorFilterStep,
                          val sceneToVideoStep: SceneToVideoProcessor) :
        ProcessingStep(sceneToVideoStep.outputFile, sceneToVideoStep.inputConfig, sceneToVideoStep.overlays,
                videoColorFilterStep.lutConfig) {

    init {
        // Each step reports one half of the overall progress.
        videoColorFilterStep.progressListener = {
            progressListener?.invoke((it / 2).coerceAtLeast(0.0).coerceAtMost(.5))
        }
        sceneToVideoStep.progressListener = {
            progressListener?.invoke((0.5 + it / 2).coerceAtLeast(0.0).coerceAtMost(1.0))
        }
    }

    override fun cancel() {
        videoColorFilterStep.cancel()
        sceneToVideoStep.cancel()
    }

    override fun run(): File {
        ProcessingStep.CapturingRunnable.runAndJoin({
            videoColorFilterStep.run()
            // A failure in the first step skips the second, since the exception leaves the block.
            sceneToVideoStep.run()
        }, FilterAndRenderStep::class.java.name
        )
        return sceneToVideoStep.outputFile
    }
}
