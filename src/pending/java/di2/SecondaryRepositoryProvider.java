package di2;

import app.download.DownloadRepository;
import app.download.DownloadService;

/**
 * Static factory that passes the module's download service through mf.b_2.c.
 */
public abstract class SecondaryRepositoryProvider implements mf.c_2 {
  public static DownloadService provideSecondaryRepository(NetworkModule module,
      DownloadRepository progressRepository) {
    return (DownloadService) mf.b_2.c(module.provideDownloadWithProgress(progressRepository));
  }
}
