/*
 * Serializes a CollaborativeSceneTakeInsertInput into a JSON object that is already open on a
 * JsonWriter, and serves as the element adapter that the scene insert wraps with obj, nullable,
 * list and present. toJson passes straight to write, which emits every key as one name call
 * followed by one value write. Required fields go through non-null adapters, and optional ones are
 * written only when their Optional is Present. Keys appear in the order of the statements, and
 * fromJson reads nothing.
 */
package app.graphql.adapter



import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import app.collab.input.CollaborativeSceneTakeInsertInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writer for CollaborativeSceneTakeInsertInput, shared by the takes, gdprs and selectedTake keys of the
 * scene insert.
 */
object CollaborativeSceneTakeInsertInputAdapter : Adapter<CollaborativeSceneTakeInsertInput> {
    /**
     * Callers reach this through obj(), which opens and closes the JSON object around the call, so
     * write never calls beginObject or endObject itself.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeSceneTakeInsertInput,
    ) {
        write(
            writer,
            customScalarAdapters,
            value,
        )
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CollaborativeSceneTakeInsertInput {
        // Write-only, like the scene insert: reading this type from a response always throws.
        throw IllegalStateException("Input type used in output position")
    }

    // Optional fields are only written when they are present.
    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeSceneTakeInsertInput,
    ) {
        // rightVideoTrim, createdAt, fileName, id and leftVideoTrim are always written. The
        // remaining fields are written only when Present.
        writer.name("rightVideoTrim")
        // DoubleAdapter takes a non-null Double, so rightVideoTrim can be neither absent nor null
        // on the wire.
        DoubleAdapter.toJson(
            writer,
            customScalarAdapters,
            value.rightVideoTrim,
        )
        writer.name("createdAt")
        // createdAt goes through the date scalar adapter rather than a string adapter, so its wire
        // form is whatever that adapter produces.
        app.graphql.ScalarAdapters.dateAdapter.toJson(
            writer,
            customScalarAdapters,
            value.createdAt,
        )
        if (value.contentType is Optional.Present) {
            writer.name("contentType")
            // present() receives the whole Optional and unwraps it with getOrThrow, so the Present
            // check above keeps an Absent value from reaching it. Present(null) writes JSON null.
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.contentType,
            )
        }
        if (value.leftSpeedOffset is Optional.Present) {
            writer.name("leftSpeedOffset")
            // For leftSpeedOffset, Absent omits the key and Present(null) sends an explicit null,
            // so the two cases stay distinct on the wire.
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.leftSpeedOffset,
            )
        }
        if (value.rightSpeedOffset is Optional.Present) {
            writer.name("rightSpeedOffset")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.rightSpeedOffset,
            )
        }
        if (value.videoSpeed is Optional.Present) {
            writer.name("videoSpeed")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.videoSpeed,
            )
        }
        if (value.deleted is Optional.Present) {
            writer.name("deleted")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.deleted,
            )
        }
        writer.name("fileName")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.fileName,
        )
        // The wire key is "id" while the property is takeId. Renaming either one does not change
        // the other.
        writer.name("id")
        // The id is sent as a plain required string, not through the objectId scalar adapter that
        // the scene insert uses for _id.
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.id,
        )
        writer.name("leftVideoTrim")
        DoubleAdapter.toJson(
            writer,
            customScalarAdapters,
            value.leftVideoTrim,
        )
        // Here urlDetails uses CollaborativeUrlDetailInsertInputAdapter, while the take update uses
        // CollaborativeUrlDetailUpdateInputAdapter.
        if (value.urlDetails is Optional.Present) {
            writer.name("urlDetails")
            // urlDetails is written as a single nested object with no list wrapper. The nullable
            // layer lets Present(null) come out as JSON null.
            CollaborativeUrlDetailInsertInputAdapter.obj().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.urlDetails,
            )
        }
    }
}
