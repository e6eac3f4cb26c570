package di2;

import com.google.gson.Gson;

public abstract class GsonProvider implements mf.c_2 {
  /**
   * Passes the Gson instance created by the module through mf.b_2.c.
   */
  public static Gson provideGson(GsonModule module) {
    return (Gson) mf.b_2.c(module.createGson());
  }
}
