package app.collab.adapters

import app.collab.graphql.UpdateSceneTakesMutation
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.ScalarAdapters
import app.graphql.adapter.VideoFileUpdateInputAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Writes the UpdateSceneTakesMutation variables: project partition, scene id, takes, optional
 * selected take, removeSelectedTake flag and update time.
 */
object SceneInputAdapter3: Invoker {
    override fun dispatch(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: Any) : Unit = write(writer, customScalarAdapters, value as UpdateSceneTakesMutation)

    override fun execute(reader: JsonReader, customScalarAdapters: app.collab.model.CustomScalarAdapters): UpdateSceneTakesMutation {
      // These variables are only ever sent, so reading always throws IllegalStateException.
      error("Input type used in output position")
    }

    fun write(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: UpdateSceneTakesMutation) {
        writer.name("projectPartition")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.`projectPartition`)
        writer.name("sceneId")
        ObjectIdAdapter.dispatch(writer, customScalarAdapters, value.`sceneId`)
        writer.name("takes")
        ScalarAdapters.asList(ScalarAdapters.withNullability(VideoFileUpdateInputAdapter)).write(writer, customScalarAdapters, value.`takes`)
        // Only a Present selectedTake is written; in any other Optional2 state the key is omitted.
        // removeSelectedTake below is always sent regardless.
        if(value.`selectedTake` is Optional2.Present) {
            writer.name("selectedTake")
            ScalarAdapters.asPresent(ScalarAdapters.asNonNull(ScalarAdapters.withNullability(VideoFileUpdateInputAdapter))).write(writer, customScalarAdapters, value.`selectedTake`)
        }
        writer.name("removeSelectedTake")
        ScalarAdapters.booleanAdapter.dispatch(writer, customScalarAdapters, value.`removeSelectedTake`)
        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.dispatch(writer, customScalarAdapters, value.`updatedAt`)
    }
}
