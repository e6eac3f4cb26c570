package di2;

/**
 * Holds the endpoint, app id and version strings. Every getter returns a fixed constant, except
 * that the base URL can be pointed at another server with the system property
 * "app.api.baseUrl" (the start command and the tests point it at the stand-in server).
 */
public final class ApiConfig {

  public final String getBaseUrl() {
    return System.getProperty("app.api.baseUrl", "https://api.app.example/api/");
  }

  public final String getGraphqlUrl() {
    return "https://eu-central-1.aws.realm.mongodb.com/api/client/v2.0/app/YOUR_APP_ID/graphql";
  }

  public final String getAppId() { return "YOUR_APP_ID"; }

  public final String getVersion() {
    return "4.1.1";
  }
}
