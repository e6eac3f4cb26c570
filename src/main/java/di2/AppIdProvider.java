package di2;

public abstract class AppIdProvider implements dagger.internal.Provider {
  /**
   * Passes the app id string from ApiConfig through Preconditions.checkNotNullFromProvides.
   */
  public static String provideAppId(ApiConfig instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getAppId());
  }
}
