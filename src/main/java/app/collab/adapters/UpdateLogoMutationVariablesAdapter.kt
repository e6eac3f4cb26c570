/*
 * Writes the variables of UpdateLogoMutation: the project's partition string, an optional new logo
 * and the update date. The logo is an Optional, so an absent value leaves the key out entirely,
 * while a present null is sent as an explicit JSON null. Like the other variables adapters, it
 * cannot read, and fromJson throws.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import app.collab.graphql.UpdateLogoMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateLogoMutationVariablesAdapter : Adapter<UpdateLogoMutation> {
    @Suppress("MagicNumber")
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLogoMutation) {
        writer.name("project_partition")
        StringAdapter.toJson(writer, customScalarAdapters, value.project_partition)
        // The logo is only written when it was explicitly set
        if (value.new_logo is Optional.Present) {
            writer.name("new_logo")
            // present() unwraps the Optional.Present before NullableStringAdapter writes its
            // string or null.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.new_logo)
        }
        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLogoMutation {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLogoMutation) {
        write(writer, customScalarAdapters, value)
    }
}
