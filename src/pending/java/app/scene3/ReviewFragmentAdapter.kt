package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object ReviewFragmentAdapter : Invoker<BRoleSceneFragment.Gdpr> {
  private val FIELD_NAMES = listOf("__typename")

  /**
   * Scans only for __typename; any other selectName result ends the scan. If __typename never
   * appears, the !! below throws.
   */
  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BRoleSceneFragment.Gdpr {
    val __typename = run {
      var result_1: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> result_1 = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
          else -> break
        }
      }
      result_1
    }
    // Rewinds to the object's start so CollaborativeSceneTakeFragmentAdapter parses the same
    // fields from the beginning.
    reader.rewind()
    val collaborativeSceneTakeFragment = CollaborativeSceneTakeFragmentAdapter.execute(reader,
        customScalarAdapters)
    return BRoleSceneFragment.Gdpr(
        typename = __typename!!,
        collaborativeSceneTakeFragment = collaborativeSceneTakeFragment
    )
  }

  /**
   * Throws if value is null or is not a Gdpr.
   */
  override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?,
  ) = write(writer, customScalarAdapters, value as BRoleSceneFragment.Gdpr)

  /**
   * Writes into an object the caller has opened; the fragment's fields follow __typename.
   */
  fun write(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BRoleSceneFragment.Gdpr,
  ) {
    writer.name("__typename")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)

    CollaborativeSceneTakeFragmentAdapter.writeFragment(writer, customScalarAdapters,
        value.collaborativeSceneTakeFragment)
  }
}
