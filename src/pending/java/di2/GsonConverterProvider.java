package di2;

import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

public abstract class GsonConverterProvider implements dagger.internal.Provider {
  /**
   * Wraps the given Gson in a converter factory, passed through Preconditions.checkNotNullFromProvides.
   */
  public static GsonConverterFactory provideGsonConverterFactory(GsonModule module, Gson gson) {
    return (GsonConverterFactory) dagger.internal.Preconditions.checkNotNullFromProvides(module.createConverterFactory(gson));
  }
}
