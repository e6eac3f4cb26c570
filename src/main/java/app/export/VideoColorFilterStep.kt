/*
 * Applies a lookup-table color filter to the scene video with the GPU processor and writes
 * outputFile at a preserved aspect ratio. run starts the processor and blocks in awaitFinished
 * until a callback marks the step finished. onFailed first stores a wrapped error, which run then
 * rethrows. Progress from the processor is forwarded unscaled.
 */
package app.export

import android.content.Context
import android.graphics.BitmapFactory
import app.video.errors.ProcessingErrors
import blog.selmetec.android.processingv2.exceptions.ProcessingStoppedException
import blog.selmetec.data.entity.common.OutputConfiguration
import glfilter.GlLookUpTableFilter
import videoprocessing.GpuVideoProcessor
import videoprocessing.ScaleMode
import java.io.File
import kotlin.concurrent.withLock

class VideoColorFilterStep(private val outputConfiguration: OutputConfiguration,
                           val context: Context, outputFile: File,
                           inputConfig: VideoSceneInputConfiguration,
                           lutConfiguration: OutputTarget) :
        ProcessingStep(outputFile, inputConfig, lutConfig = lutConfiguration) {

    @Volatile
    private var failure: Throwable? = null

    /**
     * The LUT bitmap is decoded when the step is constructed, not when run starts.
     */
    private val listener: GpuVideoProcessor =
            GpuVideoProcessor(inputConfig.file.absolutePath, outputFile.absolutePath)
                    .scaleMode(ScaleMode.PRESERVE_ASPECT_FIT)
                    .filter(GlLookUpTableFilter(BitmapFactory.decodeFile(lutConfiguration.file.absolutePath)))
                    .listener(object : GpuVideoProcessor.ProcessorListener {
                        override fun onCompleted() {
                            lock.withLock {
                                setFinished(true)
                                condition.signalAll()
                            }
                        }

                        override fun onFailed(exception: Exception) {
                            // The raw exception is wrapped with the scene's name and index before
                            // it is stored.
                            val error = ProcessingErrors.sceneFailure(exception, context,
                                    inputConfig.sceneName, inputConfig.index)
                            lock.withLock {
                                // failure is set before finished inside the lock, so run sees it
                                // once awaitFinished returns.
                                failure = error
                                setFinished(true)
                                condition.signalAll()
                            }
                        }

                        override fun onProgress(d: Double) {
                            progressListener?.invoke(d)
                        }
                    })

    override fun cancel() {
        isCancelled = true
        listener.cancel()
    }

    override fun run(): File {
        // A step cancelled before running throws instead of starting the processor.
        if (isCancelled) {
            throw ProcessingStoppedException()
        }
        listener.start()
        awaitFinished()
        failure?.let { throw it }
        return outputFile
    }
}
