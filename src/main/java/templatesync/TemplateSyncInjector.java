package templatesync;

import app.graphql.GraphqlClient;
import data.template.sync.RemoteDataSource;
import network.RetrofitClient;

/**
 * Sets the REST and GraphQL clients of a remote data source (the template sync's requests).
 */
public final class TemplateSyncInjector {
  private TemplateSyncInjector() {}

  public static void injectRetrofitClient(RemoteDataSource instance, RetrofitClient retrofitClient) {
    instance.setRetrofitClient(retrofitClient);
  }

  public static void injectGraphqlClient(RemoteDataSource instance, GraphqlClient graphqlClient) {
    instance.setApolloClient(graphqlClient);
  }
}
