package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object CollaborativeTransitionFragmentAdapter :
  Invoker<CollaborativeTransitionFragment> {
  /**
   * selectName returns an index into this list, so the order must match the when branches below.
   */
  private val FIELD_NAMES = listOf("duration", "name", "transitionId")

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeTransitionFragment {
    var duration: Double? = null
    var name: String? = null
    var transitionId: Int? = null
    // Fields may arrive in any order, and a repeated field keeps its last value. Any other
    // selectName result ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> duration = ScalarAdapters.doubleAdapter.execute(reader, customScalarAdapters)
        1 -> name = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
        2 -> transitionId = ScalarAdapters.intAdapter.execute(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws NullPointerException if its field never appeared. For example, a JSON object
    // with only duration and name fails on transitionId.
    return CollaborativeTransitionFragment(
        duration = duration!!,
        name = name!!,
        transitionId = transitionId!!
    )
  }

  override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any?,
  ) = write(writer, customScalarAdapters, value as CollaborativeTransitionFragment)

  /**
   * Writes duration, name and transitionId in that fixed order. The caller must open and close the
   * object.
   */
  fun write(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CollaborativeTransitionFragment,
  ) {
    writer.name("duration")
    ScalarAdapters.doubleAdapter.dispatch(writer, customScalarAdapters, value.duration)

    writer.name("name")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.name)

    writer.name("transitionId")
    ScalarAdapters.intAdapter.dispatch(writer, customScalarAdapters, value.transitionId)
  }
}
