/*
 * Builds a new Apollo client for the configured GraphQL URL on every call, sending its requests
 * through the streaming OkHttp client from HttpClients.
 */
package app.graphql

import app.download.auth.HttpClients
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient

class GraphqlUrlRequester(private val httpClient: HttpClients, private val graphqlUrl: String) :
    ApiClientProvider {
    override fun buildRequest(): ApolloClient {
        return ApolloClient.Builder().serverUrl(graphqlUrl)
            .okHttpClient(httpClient.getStreamingClient())
            .build()
    }
}
