/*
 * Holds an optional executable context and an optional set of deferred fragment ids. The
 * constructor is private, so instances come only from the builder. toBuilder copies both fields
 * into a new builder, so a changed copy can be built while the original stays the same.
 */
package app.collab.model

class ExecutionContext private constructor(
  private val context: Executable.Context?,
  private val deferredFragmentIds: Set<String>?
) {

  fun toBuilder(): ExecutionContextBuilder {
    return ExecutionContextBuilder()
      .setContext(context)
      .setDeferredFragmentIds(deferredFragmentIds)
  }

  class ExecutionContextBuilder {
    private var context: Executable.Context? = null
    private var deferredFragmentIds: Set<String>? = null
    fun build(): ExecutionContext {
      return ExecutionContext(
        context,
        deferredFragmentIds
      )
    }

    /**
     * A null argument clears the ids. The builder keeps a reference to the given set and does not
     * copy it.
     */
    fun setDeferredFragmentIds(deferredFragmentIds: Set<String>?): ExecutionContextBuilder {
      this.deferredFragmentIds = deferredFragmentIds
      return this
    }

    fun setContext(context: Executable.Context?): ExecutionContextBuilder {
      this.context = context
      return this
    }
  }
}
