package app.collab.adapters

import app.collab.graphql.UpsertProjectMutation
import app.graphql.adapter.CollaborativeProjectInsertInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Writes the variables of UpsertProjectMutation: its one "project" input, through the project
 * input adapter (the same as the "project" of UpdateProjectMutation).
 */
object UpsertProjectVariablesAdapter : Adapter<UpsertProjectMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpsertProjectMutation =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpsertProjectMutation) {
        writer.name("project")
        CollaborativeProjectInsertInputAdapter.obj().toJson(writer, customScalarAdapters, value.project)
    }
}
