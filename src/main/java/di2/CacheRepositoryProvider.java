package di2;

import app.download.auth.UnauthorizedHandler;
import app.logout.LogoutUseCase;

/**
 * Static factory that passes the module's unauthorized handler through Preconditions.checkNotNullFromProvides.
 */
public abstract class CacheRepositoryProvider implements dagger.internal.Provider {
  public static UnauthorizedHandler provideCacheRepository(NetworkModule module,
      LogoutUseCase secondaryRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUnauthorizedHandler(secondaryRepository));
  }
}
