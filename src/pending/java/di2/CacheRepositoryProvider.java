package di2;

import app.download.auth.UnauthorizedHandler;
import app.logout.LogoutUseCase;

/**
 * Static factory that passes the module's unauthorized handler through mf.b_2.c.
 */
public abstract class CacheRepositoryProvider implements mf.c_2 {
  public static UnauthorizedHandler provideCacheRepository(NetworkModule module,
      LogoutUseCase secondaryRepository) {
    return (UnauthorizedHandler) mf.b_2.c(module.provideUnauthorizedHandler(secondaryRepository));
  }
}
