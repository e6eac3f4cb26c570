package di2;

import app.download.auth.ConnectivityObserver;
import app.download.auth.SessionTokenRefresher;

/**
 * Static factory that passes the module's session refresher through mf.b_2.c.
 */
public abstract class SyncRepositoryProvider implements mf.c_2 {
  public static ConnectivityObserver provideSyncRepository(NetworkModule module,
      SessionTokenRefresher sessionTokenRefresher) {
    return (ConnectivityObserver) mf.b_2.c(module.provideSessionRefresher(sessionTokenRefresher));
  }
}
