package app.collab.adapters

import app.collab.graphql.GetProjectWithScenesAndPermissionsQuery
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Input-only adapter. It writes the query's two partition variables and cannot read them back.
 */
object CollaborativeProjectPartitionInputAdapter : Invoker<GetProjectWithScenesAndPermissionsQuery> {

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProjectWithScenesAndPermissionsQuery {
    // Always throws IllegalStateException, because this type never appears in a response.
    error("Input type used in output position")
  }

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any) = toJson(writer, customScalarAdapters, value as GetProjectWithScenesAndPermissionsQuery)

  fun toJson(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: GetProjectWithScenesAndPermissionsQuery) {
    // Both keys are always written, in this order, with snake_case names that differ from the
    // property names.
    writer.name("project_partition")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.projectPartition)

    writer.name("permission_partition")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.permissionPartition)
  }
}
