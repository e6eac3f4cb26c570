package di2;

public abstract class GraphqlUrlProvider implements mf.c_2 {
  /**
   * Passes the GraphQL URL from ApiConfig through mf.b_2.c.
   */
  public static String provideGraphqlUrl(ApiConfig instance) {
    return (String) mf.b_2.c(instance.getGraphqlUrl());
  }
}
