package app.collab.adapters

import app.collab.graphql.UpdateSceneTakesMutation
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads and writes UpdateSceneTakesMutation.Data, which holds the updated scene and the updated
 * project as nested objects.
 */
object UpdateCollaborativeDataAdapter2: Invoker {
  /**
   * Each name's position here is the index that execute's when branches on, so reordering this
   * list means reordering the branches too.
   */
  val RESPONSE_NAMES = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")

  override fun dispatch(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: Any) : Unit = write(writer, customScalarAdapters, value as UpdateSceneTakesMutation.Data)

  override fun execute(reader: JsonReader, customScalarAdapters: app.collab.model.CustomScalarAdapters): UpdateSceneTakesMutation.Data {
    var `updateOneCollaborativeScene`: UpdateSceneTakesMutation.UpdateOneCollaborativeScene? = null
    var `updateOneCollaborativeProject`: UpdateSceneTakesMutation.UpdateOneCollaborativeProject? = null
    while(true) {
      // If a key appears twice, the last value wins. Any result other than 0 or 1 ends the object,
      // and a field that was never read stays null in Data.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> `updateOneCollaborativeScene` = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(CollaborativeSceneIdAdapter)).execute(reader, customScalarAdapters)
        1 -> `updateOneCollaborativeProject` = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(CollaborativeProjectIdAdapter)).execute(reader, customScalarAdapters)
        else -> break
      }
    }

    return UpdateSceneTakesMutation.Data(
      `updateOneCollaborativeScene` = `updateOneCollaborativeScene`,
      `updateOneCollaborativeProject` = `updateOneCollaborativeProject`
    )
  }

  /**
   * Always writes both keys in this order, even when a value is null.
   */
  fun write(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: UpdateSceneTakesMutation.Data) {
    writer.name("updateOneCollaborativeScene")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(CollaborativeSceneIdAdapter)).dispatch(writer, customScalarAdapters, value.`updateOneCollaborativeScene`)
    writer.name("updateOneCollaborativeProject")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(CollaborativeProjectIdAdapter)).dispatch(writer, customScalarAdapters, value.`updateOneCollaborativeProject`)
  }
}
