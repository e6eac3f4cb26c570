/*
 * Turns a CollaborativeLutUpdateInput into JSON name/value pairs for an outgoing GraphQL variable.
 * toJson hands straight to write, which checks each of the six Optional fields and writes a key
 * only for the Present ones. The adapter is a stateless singleton, so one instance serves every
 * call.
 */
package app.graphql.adapter



import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import app.collab.input.CollaborativeLutUpdateInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Write-only serializer for CollaborativeLutUpdateInput. fromJson always throws, and toJson
 * throws on a null value.
 */
object CollaborativeLutUpdateInputAdapter : Adapter<CollaborativeLutUpdateInput> {
    /**
     * Adds no object braces of its own, so the JsonWriter must already be inside an object when
     * this runs.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeLutUpdateInput,
    ) = write(writer, customScalarAdapters, value)

    /**
     * Nothing is read from reader before the exception, so the reader's position is left
     * unchanged.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CollaborativeLutUpdateInput = throw IllegalStateException("Input type used in output position")

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeLutUpdateInput,
    ) {
        // Absent means no key, while Present(null) writes lutId: null through
        // NullableStringAdapter. For example, lutId = Present("x") with every other field Absent
        // gives just lutId: "x".
        if (value.lutId is Optional.Present<*>) {
            writer.name("lutId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.lutId.getOrThrow())
        }
        // Each field and its _unset partner are checked separately, so both keys can appear in one
        // object if both are Present.
        if (value.lutId_unset is Optional.Present<*>) {
            writer.name("lutId_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.lutId_unset.getOrThrow())
        }
        if (value.name is Optional.Present<*>) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name.getOrThrow())
        }
        if (value.name_unset is Optional.Present<*>) {
            writer.name("name_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.name_unset.getOrThrow())
        }
        if (value.url is Optional.Present<*>) {
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url.getOrThrow())
        }
        if (value.url_unset is Optional.Present<*>) {
            writer.name("url_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.url_unset.getOrThrow())
        }
    }
}
