package app.graphql.adapter



import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import app.collab.input.CollaborativeSceneTakeUpdateInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writer for CollaborativeSceneTakeUpdateInput. Nothing is required, so an input with every field
 * absent writes no names at all.
 */
object VideoFileUpdateInputAdapter : Adapter<CollaborativeSceneTakeUpdateInput> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any,
    ) {
        // The value must be a CollaborativeSceneTakeUpdateInput, or the cast throws
        // ClassCastException before any key is written.
        write(
            writer,
            customScalarAdapters,
            value as CollaborativeSceneTakeUpdateInput,
        )
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CollaborativeSceneTakeUpdateInput {
        // Update inputs are write-only; reading one from a response always throws.
        throw IllegalStateException("Input type used in output position")
    }

    // Every field is optional and only written when it is present.
    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeSceneTakeUpdateInput,
    ) {
        // A plain field can have sibling keys ending in "_unset" (Boolean) and "_inc" (Double).
        // Each key is checked on its own, and this adapter enforces no rule between them. For
        // example, leftVideoTrim, leftVideoTrim_inc and leftVideoTrim_unset can all be sent
        // together. Keys follow statement order, so a field and its variants come out interleaved,
        // e.g. leftSpeedOffset_unset before leftSpeedOffset.
        if (value.createdAtUnset is Optional.Present<*>) {
            writer.name("createdAt_unset")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.createdAtUnset,
            )
        }
        if (value.leftSpeedOffsetUnset is Optional.Present<*>) {
            writer.name("leftSpeedOffset_unset")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.leftSpeedOffsetUnset,
            )
        }
        // Unlike the take insert, id here is optional and comes from a property actually named id.
        // id_unset is a separate flag, checked independently.
        if (value.id is Optional.Present<*>) {
            writer.name("id")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.id,
            )
        }
        if (value.rightSpeedOffsetUnset is Optional.Present<*>) {
            writer.name("rightSpeedOffset_unset")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.rightSpeedOffsetUnset,
            )
        }
        if (value.leftVideoTrim is Optional.Present<*>) {
            writer.name("leftVideoTrim")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.leftVideoTrim,
            )
        }
        if (value.fileName is Optional.Present<*>) {
            writer.name("fileName")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.fileName,
            )
        }
        if (value.contentType is Optional.Present<*>) {
            writer.name("contentType")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.contentType,
            )
        }
        if (value.idUnset is Optional.Present<*>) {
            writer.name("id_unset")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.idUnset,
            )
        }
        if (value.videoSpeedUnset is Optional.Present<*>) {
            writer.name("videoSpeed_unset")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.videoSpeedUnset,
            )
        }
        if (value.fileNameUnset is Optional.Present<*>) {
            writer.name("fileName_unset")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.fileNameUnset,
            )
        }
        if (value.urlDetailsUnset is Optional.Present<*>) {
            writer.name("urlDetails_unset")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.urlDetailsUnset,
            )
        }
        if (value.rightVideoTrim is Optional.Present<*>) {
            writer.name("rightVideoTrim")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.rightVideoTrim,
            )
        }
        // deleted has a plain key and an "_unset" key but no "_inc". The same holds for createdAt,
        // contentType, fileName, id and urlDetails.
        if (value.deleted is Optional.Present<*>) {
            writer.name("deleted")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.deleted,
            )
        }
        if (value.deletedUnset is Optional.Present<*>) {
            writer.name("deleted_unset")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.deletedUnset,
            )
        }
        // "_inc" keys exist only for the Double fields leftSpeedOffset, rightSpeedOffset,
        // leftVideoTrim, rightVideoTrim and videoSpeed. All of them go through
        // nonNullDoubleAdapter.
        if (value.leftSpeedOffsetInc is Optional.Present<*>) {
            writer.name("leftSpeedOffset_inc")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.leftSpeedOffsetInc,
            )
        }
        if (value.contentTypeUnset is Optional.Present<*>) {
            writer.name("contentType_unset")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.contentTypeUnset,
            )
        }
        if (value.rightVideoTrimInc is Optional.Present<*>) {
            writer.name("rightVideoTrim_inc")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.rightVideoTrimInc,
            )
        }
        if (value.leftSpeedOffset is Optional.Present<*>) {
            writer.name("leftSpeedOffset")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.leftSpeedOffset,
            )
        }
        // This goes through MediaSourceOptionalInputAdapter, not the insert's
        // MediaSourceInputAdapter, so the nested object follows a different adapter from the one
        // used on insert.
        if (value.urlDetails is Optional.Present<*>) {
            writer.name("urlDetails")
            MediaSourceOptionalInputAdapter.nullable().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.urlDetails,
            )
        }
        if (value.rightVideoTrimUnset is Optional.Present<*>) {
            writer.name("rightVideoTrim_unset")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.rightVideoTrimUnset,
            )
        }
        if (value.videoSpeedInc is Optional.Present<*>) {
            writer.name("videoSpeed_inc")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.videoSpeedInc,
            )
        }
        // This uses the same qualified dateAdapter as the insert's createdAt, wrapped in nonNull
        // and written only when present.
        if (value.createdAt is Optional.Present<*>) {
            writer.name("createdAt")
            app.graphql.ScalarAdapters.dateAdapter.nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.createdAt,
            )
        }
        if (value.videoSpeed is Optional.Present<*>) {
            writer.name("videoSpeed")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.videoSpeed,
            )
        }
        if (value.leftVideoTrimInc is Optional.Present<*>) {
            writer.name("leftVideoTrim_inc")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.leftVideoTrimInc,
            )
        }
        if (value.leftVideoTrimUnset is Optional.Present<*>) {
            writer.name("leftVideoTrim_unset")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.leftVideoTrimUnset,
            )
        }
        if (value.rightSpeedOffset is Optional.Present<*>) {
            writer.name("rightSpeedOffset")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.rightSpeedOffset,
            )
        }
        if (value.rightSpeedOffsetInc is Optional.Present<*>) {
            writer.name("rightSpeedOffset_inc")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.rightSpeedOffsetInc,
            )
        }
    }
}
