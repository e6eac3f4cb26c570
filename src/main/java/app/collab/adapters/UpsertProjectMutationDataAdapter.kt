/*
 * Reads and writes the data of UpsertProjectMutation, whose one root field is the inserted
 * project. fromJson fills Data through InsertProjectRefAdapter, and toJson forwards to writeValue,
 * which writes that same single key.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import app.collab.graphql.UpsertProjectMutation.Data
import app.collab.graphql.UpsertProjectMutation.InsertOneCollaborativeProject

object UpsertProjectMutationDataAdapter : Adapter<Data> {
    /**
     * selectName returns a position in this list, and fromJson handles only position 0.
     */
    private val responseKeys = listOf("insertOneCollaborativeProject")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var insertOneCollaborativeProject: InsertOneCollaborativeProject? = null
        loop@ while (true) {
            // Only index 0 is read here. Any other result ends the loop, and if the field never
            // appears, Data gets null.
            when (reader.selectName(responseKeys)) {
                // obj() lets the nested adapter read the JSON object around the project, and
                // nullable() turns a JSON null into a null field.
                0 -> insertOneCollaborativeProject = InsertProjectRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Data(insertOneCollaborativeProject)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Holds the actual writing, and toJson only forwards to it, so any change here changes
     * toJson's output too.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // The field name is written even when the value is null.
        writer.name("insertOneCollaborativeProject")
        InsertProjectRefAdapter.obj().nullable().toJson(
            writer, customScalarAdapters, value.insertOneCollaborativeProject
        )
    }
}
