package app.collab.model

fun CustomScalarAdapters.withDeferredFragmentIds(deferredFragmentIds: Set<String>): CustomScalarAdapters {
  // Rebuilds the adapters with the same execution context, changing only the deferred fragment
  // ids.
  return toBuilder()
    .setExecutionContext(
      executionContext.toBuilder()
        .setDeferredFragmentIds(deferredFragmentIds)
        .build()
    )
    .build()
}
