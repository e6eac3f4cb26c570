package di2;

import app.download.DownloadRepository;
import app.download.DownloadService;

/**
 * Static factory that passes the module's download service through Preconditions.checkNotNullFromProvides.
 */
public abstract class SecondaryRepositoryProvider implements dagger.internal.Provider {
  public static DownloadService provideSecondaryRepository(NetworkModule module,
      DownloadRepository progressRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDownloadWithProgress(progressRepository));
  }
}
