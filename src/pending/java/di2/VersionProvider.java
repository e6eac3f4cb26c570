package di2;

public abstract class VersionProvider implements mf.c_2 {
  /**
   * Passes the version string from ApiConfig through mf.b_2.c.
   */
  public static String provideVersion(ApiConfig instance) {
    return (String) mf.b_2.c(instance.getVersion());
  }
}
