package app.graphql

import com.apollographql.apollo3.ApolloClient

/**
 * Builds the GraphQL client the collaboration data sources send their operations through.
 */
interface ApiClientProvider {
    fun buildRequest(): ApolloClient
}
