/*
 * Builds a PipelineRenderer by handing the SceneVideoExporter to provideRenderingPipeline.
 * Dagger's not-null check throws a NullPointerException if the module returns null.
 */
package di2;

import app.processing.scene.PipelineRenderer;
import app.processing.scene.SceneVideoExporter;

/**
 * Static factory that passes the module's rendering pipeline through Preconditions.checkNotNullFromProvides.
 */
public abstract class PrimaryRepositoryProvider implements dagger.internal.Provider {
  public static PipelineRenderer providePrimaryRepository(RenderingModule module,
      SceneVideoExporter videoExporter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRenderingPipeline(videoExporter));
  }
}
