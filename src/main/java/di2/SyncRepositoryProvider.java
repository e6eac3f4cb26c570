/*
 * Turns a SessionTokenRefresher into whatever ConnectivityObserver provideSessionRefresher
 * returns. Dagger's not-null check throws a NullPointerException when the module returns null.
 */
package di2;

import app.download.auth.ConnectivityObserver;
import app.download.auth.SessionTokenRefresher;

/**
 * Static factory that passes the module's session refresher through Preconditions.checkNotNullFromProvides.
 */
public abstract class SyncRepositoryProvider implements dagger.internal.Provider {
  public static ConnectivityObserver provideSyncRepository(NetworkModule module,
      SessionTokenRefresher sessionTokenRefresher) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSessionRefresher(sessionTokenRefresher));
  }
}
