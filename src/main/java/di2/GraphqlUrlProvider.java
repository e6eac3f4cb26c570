package di2;

public abstract class GraphqlUrlProvider implements dagger.internal.Provider {
  /**
   * Passes the GraphQL URL from ApiConfig through Preconditions.checkNotNullFromProvides.
   */
  public static String provideGraphqlUrl(ApiConfig instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getGraphqlUrl());
  }
}
