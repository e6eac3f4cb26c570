/*
 * Builds new scalar adapters whose execution context carries the given deferred fragment ids. The
 * existing executable context is carried over through toBuilder.
 */
package app.collab.model


import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.ScalarAdapters
fun CustomScalarAdapters.withDeferredFragmentIds(deferredFragmentIds: Set<String>): CustomScalarAdapters {
  return toBuilder()
    .setExecutionContext(
      executionContext.toBuilder()
        .setDeferredFragmentIds(deferredFragmentIds)
        .build()
    )
    .build()
}
