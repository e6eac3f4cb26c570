package app.graphql

import app.download.auth.HttpClients

class GraphqlUrlRequester(private val httpClient: HttpClients, private val graphqlUrl: String) :
    ApiClientProvider {
    /**
     * Each call builds a fresh request bound to graphqlUrl and the streaming client.
     */
    override fun buildRequest(): pc.b_2 {
        return zc.b_2.a(
            pc.b_2.a_2().j(graphqlUrl),
            httpClient.getStreamingClient()
        ).a()
    }
}
