package di2;

public abstract class VersionProvider implements dagger.internal.Provider {
  /**
   * Passes the version string from ApiConfig through Preconditions.checkNotNullFromProvides.
   */
  public static String provideVersion(ApiConfig instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getVersion());
  }
}
