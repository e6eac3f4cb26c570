package app.collab.adapters

import app.collab.graphql.UpdateProjectMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.adapter.ProjectInputAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Writes the variables of UpdateProjectMutation: partition, then project.
 */
internal object ProjectPartitionInputAdapter: Invoker {
  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, t: Any?) {
    write(writer, customScalarAdapters, t as UpdateProjectMutation)
  }


  /**
   * Reading is not supported, and any call throws IllegalStateException.
   */
  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateProjectMutation {
     throw IllegalStateException("Input type used in output position")
  }

  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateProjectMutation) {
    writer.name("partition")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.partition)
    writer.name("project")
    // project goes through withNullability around ProjectInputAdapter, while partition is a plain
    // string.
    ScalarAdapters.withNullability(ProjectInputAdapter).dispatch(writer, customScalarAdapters, value.project)
  }
}
