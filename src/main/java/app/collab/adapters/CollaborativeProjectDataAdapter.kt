/*
 * Converts the GetLastUpdatedTimeQuery response data between JSON and Kotlin, with one nullable
 * field, collaborativeProject. UpdatedAtHolderAdapter handles that field's object, wrapped in
 * obj() for the object boundaries and nullable() for a JSON null. Reading fills a local variable
 * while the reader matches the key, then builds Data once the loop ends. Writing emits the key
 * followed by the wrapped adapter's output.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.collab.graphql.GetLastUpdatedTimeQuery
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CollaborativeProjectDataAdapter : Adapter<GetLastUpdatedTimeQuery.Data> {
    val RESPONSE_NAMES = listOf("collaborativeProject")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLastUpdatedTimeQuery.Data) : Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLastUpdatedTimeQuery.Data {
        var `collaborativeProject`: GetLastUpdatedTimeQuery.CollaborativeProject? = null
        // The loop runs only while selectName returns index 0, and any other result ends it, so a
        // response without the key leaves collaborativeProject null instead of failing.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            `collaborativeProject` = UpdatedAtHolderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }

        return GetLastUpdatedTimeQuery.Data(
            `collaborativeProject` = `collaborativeProject`
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLastUpdatedTimeQuery.Data) {
        writer.name("collaborativeProject")
        UpdatedAtHolderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.`collaborativeProject`)
    }
}
