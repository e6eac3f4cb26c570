package di2;

public abstract class AppIdProvider implements mf.c_2 {
  /**
   * Passes the app id string from ApiConfig through mf.b_2.c.
   */
  public static String provideAppId(ApiConfig instance) {
    return (String) mf.b_2.c(instance.getAppId());
  }
}
