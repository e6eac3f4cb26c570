/*
 * Gives access to several OkHttpClient instances, one for each kind of network traffic, so each
 * kind can be configured separately.
 */
package app.download.auth;

import okhttp3.OkHttpClient;

public interface HttpClients {

  OkHttpClient getClient();
  OkHttpClient getDownloadClient();
  OkHttpClient getAuthClient();
  OkHttpClient getUploadClient();
  OkHttpClient getStreamingClient();

}
