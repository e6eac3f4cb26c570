package di2;

import com.google.gson.Gson;

public abstract class GsonProvider implements dagger.internal.Provider {
  /**
   * Passes the Gson instance created by the module through Preconditions.checkNotNullFromProvides.
   */
  public static Gson provideGson(GsonModule module) {
    return (Gson) dagger.internal.Preconditions.checkNotNullFromProvides(module.createGson());
  }
}
