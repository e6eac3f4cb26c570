package di2;

import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

public abstract class GsonConverterProvider implements mf.c_2 {
  /**
   * Wraps the given Gson in a converter factory, passed through mf.b_2.c.
   */
  public static GsonConverterFactory provideGsonConverterFactory(GsonModule module, Gson gson) {
    return (GsonConverterFactory) mf.b_2.c(module.createConverterFactory(gson));
  }
}
