package app.collab.adapters

import app.collab.graphql.UpdateSceneGdprsMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import app.graphql.adapter.VideoFileUpdateInputAdapter

/**
 * Input-only adapter for the GDPR update variables. execute always throws IllegalStateException.
 */
object SceneInputAdapter5 : Invoker<UpdateSceneGdprsMutation> {

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneGdprsMutation {
    error("Input type used in output position")
  }

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any) = toJson(writer, customScalarAdapters, value as UpdateSceneGdprsMutation)

  fun toJson(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneGdprsMutation) {
    // All four keys are always written, in this order.
    writer.name("projectPartition")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.projectPartition)

    writer.name("sceneId")
    scalars.ScalarAdapters.objectIdAdapter.dispatch(writer, customScalarAdapters, value.sceneId)

    writer.name("gdprs")
    // The list goes through toJson, not dispatch, and each element uses the input adapter.
    ScalarAdapters.withNullability(VideoFileUpdateInputAdapter).list().toJson(writer, customScalarAdapters, value.gdprs)

    writer.name("updatedAt")
    scalars.ScalarAdapters.dateAdapter.dispatch(writer, customScalarAdapters, value.updatedAt)
  }
}
