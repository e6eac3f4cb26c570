package di2;

import app.processing.scene.PipelineRenderer;
import app.processing.scene.SceneVideoExporter;

/**
 * Static factory that passes the module's rendering pipeline through mf.b_2.c.
 */
public abstract class PrimaryRepositoryProvider implements mf.c_2 {
  public static PipelineRenderer providePrimaryRepository(RenderingModule module,
      SceneVideoExporter videoExporter) {
    return (PipelineRenderer) mf.b_2.c(module.provideRenderingPipeline(videoExporter));
  }
}
