/*
 * Turns a NameInput into JSON for Apollo by writing its name as a string field. The toJson method
 * hands off to write, and reading one back from JSON is refused.
 */
package app.graphql.adapter



import com.apollographql.apollo3.api.StringAdapter
import app.collab.input.NameInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameInputAdapter : Adapter<NameInput> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NameInput,
    ) = write(writer, customScalarAdapters, value as NameInput)

    /**
     * Every call throws IllegalStateException, so parsing a NameInput from a response always fails
     * rather than returning a partial object.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): NameInput = throw IllegalStateException("Input type used in output position")

    /**
     * Writes the single "name" key unconditionally. The caller must have opened the enclosing
     * object. CollaborativeProjectInsertInputAdapter uses this for the thumbnail field.
     */
    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NameInput,
    ) {
        // The key must be written before its value, or the JsonWriter has no field to attach the
        // string to.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
