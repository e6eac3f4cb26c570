/*
 * Writes a LutInput as exactly three string keys, lutId, name and url, in that order. None of them
 * is optional, so every call writes all three.
 */
package app.graphql.adapter



import com.apollographql.apollo3.api.StringAdapter
import app.collab.input.LutInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Write-only serializer. fromJson always throws.
 */
object LutInputAdapter : Adapter<LutInput> {
    /**
     * Adds no braces, so the caller must open the object before this runs.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LutInput,
    ) = write(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LutInput = throw IllegalStateException("Input type used in output position")

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LutInput,
    ) {
        // StringAdapter is the non-null form, so each field is always written as a JSON string,
        // never as null and never left out.
        writer.name("lutId")
        StringAdapter.toJson(writer, customScalarAdapters, value.lutId)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
