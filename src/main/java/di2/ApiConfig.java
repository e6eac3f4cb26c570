package di2;

/**
 * Holds the endpoint, app id and version strings. Every getter returns a fixed constant, except
 * that the base URL can be pointed at another server with the system property
 * "app.api.baseUrl", and the GraphQL URL with "app.api.graphqlUrl" (the start command and the tests
 * point them at the stand-in servers).
 */
public final class ApiConfig {

  public final String getBaseUrl() {
    return System.getProperty("app.api.baseUrl", "https://api.app.example/api/");
  }

  public final String getGraphqlUrl() {
    return System.getProperty("app.api.graphqlUrl",
        "https://eu-central-1.aws.realm.mongodb.com/api/client/v2.0/app/YOUR_APP_ID/graphql");
  }

  public final String getAppId() { return "YOUR_APP_ID"; }

  public final String getVersion() {
    return "4.1.1";
  }
}
