package app.graphql

import com.apollographql.apollo3.ApolloClient

/**
 * Holds the one GraphQL client of the app; it is built by the provider on first use.
 */
class GraphqlClient(private val provider: ApiClientProvider) {
    private val client: ApolloClient by lazy { provider.buildRequest() }

    fun apiClient(): ApolloClient = client
}
