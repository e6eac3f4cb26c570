package app.collab.adapters

import app.collab.graphql.UpdateSceneVirtualBackgroundMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.ScalarAdapters
import app.collab.scalars.dateAdapter
import app.collab.scalars.objectIdAdapter
import app.graphql.adapter.MediaInputAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Writes the variables of UpdateSceneVirtualBackgroundMutation. virtualBackground is the only one
 * that can be left out.
 */
internal object SceneInputAdapter: Invoker {
  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, t: Any?) {
    write(writer, customScalarAdapters, t as UpdateSceneVirtualBackgroundMutation)
  }


  /**
   * Reading is not supported, and any call throws IllegalStateException.
   */
  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneVirtualBackgroundMutation {
     throw IllegalStateException("Input type used in output position")
  }

  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneVirtualBackgroundMutation) {
    writer.name("projectPartition")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.projectPartition)
    writer.name("sceneId")
    objectIdAdapter.dispatch(writer, customScalarAdapters, value.sceneId)
    // Only written when a value was given
    if (value.virtualBackground is Optional2.Present<*>) {
      writer.name("virtualBackground")
      // The is-check above ensures this cast succeeds.
      ScalarAdapters.asPresent(ScalarAdapters.asNonNull(ScalarAdapters.withNullability(MediaInputAdapter))).dispatch(writer, customScalarAdapters, value.virtualBackground as Optional2.Present<*>)
    }
    // removeVirtualBackground and updatedAt are written on every call, whether or not
    // virtualBackground was.
    writer.name("removeVirtualBackground")
    ScalarAdapters.booleanAdapter.dispatch(writer, customScalarAdapters, value.removeVirtualBackground)
    writer.name("updatedAt")
    dateAdapter.dispatch(writer, customScalarAdapters, value.updatedAt)
  }
}
