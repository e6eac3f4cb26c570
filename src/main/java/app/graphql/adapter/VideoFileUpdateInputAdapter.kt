package app.graphql.adapter

import app.collab.input.CollaborativeSceneTakeUpdateInput
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Writer for CollaborativeSceneTakeUpdateInput. Nothing is required, so an input with every field
 * absent writes no names at all.
 */
object VideoFileUpdateInputAdapter : Invoker {
    override fun dispatch(
        writer: JsonSink,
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

    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CollaborativeSceneTakeUpdateInput {
        // Update inputs are write-only; reading one from a response always throws.
        throw IllegalStateException("Input type used in output position")
    }

    // Every field is optional and only written when it is present.
    fun write(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeSceneTakeUpdateInput,
    ) {
        // A plain field can have sibling keys ending in "_unset" (Boolean) and "_inc" (Double).
        // Each key is checked on its own, and this adapter enforces no rule between them. For
        // example, leftVideoTrim, leftVideoTrim_inc and leftVideoTrim_unset can all be sent
        // together. Keys follow statement order, so a field and its variants come out interleaved,
        // e.g. leftSpeedOffset_unset before leftSpeedOffset.
        if (value.createdAtUnset is Optional2.Present<*>) {
            writer.name("createdAt_unset")
            ScalarAdapters.present(
                ScalarAdapters.nonNullBooleanAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.createdAtUnset,
            )
        }
        if (value.leftSpeedOffsetUnset is Optional2.Present<*>) {
            writer.name("leftSpeedOffset_unset")
            ScalarAdapters.present(
                ScalarAdapters.nonNullBooleanAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.leftSpeedOffsetUnset,
            )
        }
        // Unlike the take insert, id here is optional and comes from a property actually named id.
        // id_unset is a separate flag, checked independently.
        if (value.id is Optional2.Present<*>) {
            writer.name("id")
            ScalarAdapters.present(
                ScalarAdapters.nonNullStringAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.id,
            )
        }
        if (value.rightSpeedOffsetUnset is Optional2.Present<*>) {
            writer.name("rightSpeedOffset_unset")
            ScalarAdapters.present(
                ScalarAdapters.nonNullBooleanAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.rightSpeedOffsetUnset,
            )
        }
        if (value.leftVideoTrim is Optional2.Present<*>) {
            writer.name("leftVideoTrim")
            ScalarAdapters.present(
                ScalarAdapters.nonNullDoubleAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.leftVideoTrim,
            )
        }
        if (value.fileName is Optional2.Present<*>) {
            writer.name("fileName")
            ScalarAdapters.present(
                ScalarAdapters.nonNullStringAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.fileName,
            )
        }
        if (value.contentType is Optional2.Present<*>) {
            writer.name("contentType")
            ScalarAdapters.present(
                ScalarAdapters.nonNullStringAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.contentType,
            )
        }
        if (value.idUnset is Optional2.Present<*>) {
            writer.name("id_unset")
            ScalarAdapters.present(
                ScalarAdapters.nonNullBooleanAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.idUnset,
            )
        }
        if (value.videoSpeedUnset is Optional2.Present<*>) {
            writer.name("videoSpeed_unset")
            ScalarAdapters.present(
                ScalarAdapters.nonNullBooleanAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.videoSpeedUnset,
            )
        }
        if (value.fileNameUnset is Optional2.Present<*>) {
            writer.name("fileName_unset")
            ScalarAdapters.present(
                ScalarAdapters.nonNullBooleanAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.fileNameUnset,
            )
        }
        if (value.urlDetailsUnset is Optional2.Present<*>) {
            writer.name("urlDetails_unset")
            ScalarAdapters.present(
                ScalarAdapters.nonNullBooleanAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.urlDetailsUnset,
            )
        }
        if (value.rightVideoTrim is Optional2.Present<*>) {
            writer.name("rightVideoTrim")
            ScalarAdapters.present(
                ScalarAdapters.nonNullDoubleAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.rightVideoTrim,
            )
        }
        // deleted has a plain key and an "_unset" key but no "_inc". The same holds for createdAt,
        // contentType, fileName, id and urlDetails.
        if (value.deleted is Optional2.Present<*>) {
            writer.name("deleted")
            ScalarAdapters.present(
                ScalarAdapters.nonNullBooleanAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.deleted,
            )
        }
        if (value.deletedUnset is Optional2.Present<*>) {
            writer.name("deleted_unset")
            ScalarAdapters.present(
                ScalarAdapters.nonNullBooleanAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.deletedUnset,
            )
        }
        // "_inc" keys exist only for the Double fields leftSpeedOffset, rightSpeedOffset,
        // leftVideoTrim, rightVideoTrim and videoSpeed. All of them go through
        // nonNullDoubleAdapter.
        if (value.leftSpeedOffsetInc is Optional2.Present<*>) {
            writer.name("leftSpeedOffset_inc")
            ScalarAdapters.present(
                ScalarAdapters.nonNullDoubleAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.leftSpeedOffsetInc,
            )
        }
        if (value.contentTypeUnset is Optional2.Present<*>) {
            writer.name("contentType_unset")
            ScalarAdapters.present(
                ScalarAdapters.nonNullBooleanAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.contentTypeUnset,
            )
        }
        if (value.rightVideoTrimInc is Optional2.Present<*>) {
            writer.name("rightVideoTrim_inc")
            ScalarAdapters.present(
                ScalarAdapters.nonNullDoubleAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.rightVideoTrimInc,
            )
        }
        if (value.leftSpeedOffset is Optional2.Present<*>) {
            writer.name("leftSpeedOffset")
            ScalarAdapters.present(
                ScalarAdapters.nonNullDoubleAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.leftSpeedOffset,
            )
        }
        // This goes through MediaSourceOptionalInputAdapter, not the insert's
        // MediaSourceInputAdapter, so the nested object follows a different adapter from the one
        // used on insert.
        if (value.urlDetails is Optional2.Present<*>) {
            writer.name("urlDetails")
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    ScalarAdapters.nullability(
                        MediaSourceOptionalInputAdapter,
                    )
                )
            ).write(
                writer,
                customScalarAdapters,
                value.urlDetails,
            )
        }
        if (value.rightVideoTrimUnset is Optional2.Present<*>) {
            writer.name("rightVideoTrim_unset")
            ScalarAdapters.present(
                ScalarAdapters.nonNullBooleanAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.rightVideoTrimUnset,
            )
        }
        if (value.videoSpeedInc is Optional2.Present<*>) {
            writer.name("videoSpeed_inc")
            ScalarAdapters.present(
                ScalarAdapters.nonNullDoubleAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.videoSpeedInc,
            )
        }
        // This uses the same qualified dateAdapter as the insert's createdAt, wrapped in nonNull
        // and written only when present.
        if (value.createdAt is Optional2.Present<*>) {
            writer.name("createdAt")
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    app.graphql.ScalarAdapters.dateAdapter
                )
            ).write(
                writer,
                customScalarAdapters,
                value.createdAt,
            )
        }
        if (value.videoSpeed is Optional2.Present<*>) {
            writer.name("videoSpeed")
            ScalarAdapters.present(
                ScalarAdapters.nonNullDoubleAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.videoSpeed,
            )
        }
        if (value.leftVideoTrimInc is Optional2.Present<*>) {
            writer.name("leftVideoTrim_inc")
            ScalarAdapters.present(
                ScalarAdapters.nonNullDoubleAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.leftVideoTrimInc,
            )
        }
        if (value.leftVideoTrimUnset is Optional2.Present<*>) {
            writer.name("leftVideoTrim_unset")
            ScalarAdapters.present(
                ScalarAdapters.nonNullBooleanAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.leftVideoTrimUnset,
            )
        }
        if (value.rightSpeedOffset is Optional2.Present<*>) {
            writer.name("rightSpeedOffset")
            ScalarAdapters.present(
                ScalarAdapters.nonNullDoubleAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.rightSpeedOffset,
            )
        }
        if (value.rightSpeedOffsetInc is Optional2.Present<*>) {
            writer.name("rightSpeedOffset_inc")
            ScalarAdapters.present(
                ScalarAdapters.nonNullDoubleAdapter
            ).write(
                writer,
                customScalarAdapters,
                value.rightSpeedOffsetInc,
            )
        }
    }
}
