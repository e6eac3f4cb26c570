package di2;

import app.processing.scene.RenderingStepsGenerator;
import app.processing.scene.VideoComposer;

/**
 * Static factory that passes the module's rendering step generator through Preconditions.checkNotNullFromProvides.
 */
public abstract class TertiaryRepositoryProvider implements dagger.internal.Provider {
  public static RenderingStepsGenerator provideTertiaryRepository(RenderingModule module,
      VideoComposer videoComposer) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRenderingStepGenerator(videoComposer));
  }
}
