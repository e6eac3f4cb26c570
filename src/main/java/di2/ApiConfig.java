package di2;

/**
 * Holds the endpoint, app id and version strings. Every getter returns a fixed constant.
 */
public final class ApiConfig {

  public final String getBaseUrl() {
    return "https://api.app.example/api/";
  }

  public final String getGraphqlUrl() {
    return "https://eu-central-1.aws.realm.mongodb.com/api/client/v2.0/app/YOUR_APP_ID/graphql";
  }

  public final String getAppId() { return "YOUR_APP_ID"; }

  public final String getVersion() {
    return "4.1.1";
  }
}
