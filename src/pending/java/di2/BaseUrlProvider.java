package di2;

public abstract class BaseUrlProvider implements mf.c_2 {
  /**
   * Passes the base URL from ApiConfig through mf.b_2.c.
   */
  public static String provideBaseUrl(ApiConfig instance) {
    return (String) mf.b_2.c(instance.getBaseUrl());
  }
}
