package di2;

public abstract class BaseUrlProvider implements dagger.internal.Provider {
  /**
   * Passes the base URL from ApiConfig through Preconditions.checkNotNullFromProvides.
   */
  public static String provideBaseUrl(ApiConfig instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getBaseUrl());
  }
}
