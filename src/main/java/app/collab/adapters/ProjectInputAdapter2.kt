package app.collab.adapters

import app.collab.graphql.RenameProjectMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.collab.scalars.dateAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Writes the variables of RenameProjectMutation in the order project_partition, new_name,
 * updatedAt.
 */
internal object RenameProjectInputAdapter: Invoker {
  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, t: Any?) {
    write(writer, customScalarAdapters, t as RenameProjectMutation)
  }


  /**
   * Reading is not supported, and any call throws IllegalStateException.
   */
  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenameProjectMutation {
     throw IllegalStateException("Input type used in output position")
  }

  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: RenameProjectMutation) {
    writer.name("project_partition")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.project_partition)
    writer.name("new_name")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.new_name)
    writer.name("updatedAt")
    // updatedAt goes through the custom dateAdapter, not the string adapter.
    dateAdapter.dispatch(writer, customScalarAdapters, value.updatedAt)
  }
}
