package di2;

import app.processing.scene.RenderingStepsGenerator;
import app.processing.scene.VideoComposer;

/**
 * Static factory that passes the module's rendering step generator through mf.b_2.c.
 */
public abstract class TertiaryRepositoryProvider implements mf.c_2 {
  public static RenderingStepsGenerator provideTertiaryRepository(RenderingModule module,
      VideoComposer videoComposer) {
    return (RenderingStepsGenerator) mf.b_2.c(module.provideRenderingStepGenerator(videoComposer));
  }
}
