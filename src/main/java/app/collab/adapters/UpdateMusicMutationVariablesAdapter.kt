/*
 * Serializes the variables of UpdateMusicMutation for a request: the project partition string, an
 * optional newMusic string and the updatedAt date. Reading is not supported, so fromJson always
 * throws IllegalStateException.
 */
package app.collab.adapters




import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import app.collab.graphql.UpdateMusicMutation
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateMusicMutationVariablesAdapter: Adapter<UpdateMusicMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMusicMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMusicMutation) {	
        // The key is written as project_partition, in snake case unlike the other keys, so
        // renaming it here changes the JSON that is sent.
        writer.name("project_partition")
        StringAdapter.toJson(writer, customScalarAdapters, value.project_partition)

        // newMusic is only written when a value is present
        if (value.newMusic is Optional.Present) {
            writer.name("newMusic")
            // present() unwraps the Optional.Present, and NullableStringAdapter then writes its
            // string or a JSON null. An explicit null is therefore sent, while Optional.Absent
            // leaves the key out.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.newMusic)
        }

        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
