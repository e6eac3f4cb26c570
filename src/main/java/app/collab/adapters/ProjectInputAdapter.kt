package app.collab.adapters

import app.collab.graphql.UpdateOpenerCloserMutation
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.ScalarAdapters
import app.graphql.adapter.VideoFileUpdateInputAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/** Input adapter for the project's partition, scene, takes, selected take, name and update time. */
object ProjectInputAdapter: Invoker {
    /**
     * A value of any other type fails the cast with ClassCastException.
     */
    override fun dispatch(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: Any) : Unit = write(writer, customScalarAdapters, value as UpdateOpenerCloserMutation)

    override fun execute(reader: JsonReader, customScalarAdapters: app.collab.model.CustomScalarAdapters): UpdateOpenerCloserMutation {
      // These variables are only ever sent, so reading always throws IllegalStateException.
      error("Input type used in output position")
    }

    fun write(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: UpdateOpenerCloserMutation) {
        writer.name("partition")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.partition)
        writer.name("sceneId")
        ObjectIdAdapter.dispatch(writer, customScalarAdapters, value.sceneId)
        writer.name("takes")
        ScalarAdapters.asList(ScalarAdapters.withNullability(VideoFileUpdateInputAdapter)).write(writer, customScalarAdapters, value.takes)
        // selectedTake is the only optional key. Any Optional2 state other than Present leaves the
        // key out entirely, while partition, sceneId, takes, name and updatedAt are always
        // written.
        if(value.selectedTake is Optional2.Present) {
            writer.name("selectedTake")
            ScalarAdapters.asPresent(ScalarAdapters.asNonNull(ScalarAdapters.withNullability(VideoFileUpdateInputAdapter))).write(writer, customScalarAdapters, value.selectedTake)
        }
        writer.name("name")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.name)
        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.dispatch(writer, customScalarAdapters, value.updatedAt)
    }
}
