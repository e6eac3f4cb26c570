/*
 * Binds SceneVideoExporter to the PipelineRenderer type and VideoComposer to the
 * RenderingStepsGenerator type. Each method returns its argument unchanged, so callers depend only
 * on the interface types.
 */
package di2

import app.processing.scene.PipelineRenderer
import app.processing.scene.RenderingStepsGenerator
import app.processing.scene.SceneVideoExporter
import app.processing.scene.VideoComposer

class RenderingModule {

    fun provideRenderingPipeline(renderingPipeline: SceneVideoExporter): PipelineRenderer {
        return renderingPipeline
    }

    fun provideRenderingStepGenerator(renderingStepGenerator: VideoComposer): RenderingStepsGenerator {
        return renderingStepGenerator
    }
}
