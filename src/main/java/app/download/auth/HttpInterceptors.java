package app.download.auth;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public interface HttpInterceptors {

  /**
   * Token and base URL are mutable at runtime, beside the interceptor getters.
   */
  void setAuthToken( String token );

  void setBaseUrl( String url );

  HttpLoggingInterceptor getLoggingInterceptor();

  Interceptor getRetryInterceptor();

  Interceptor getHeaderInterceptor();

  Interceptor getAuthInterceptor();

}
