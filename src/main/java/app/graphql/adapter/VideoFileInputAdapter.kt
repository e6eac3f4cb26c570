package app.graphql.adapter

import app.collab.input.CollaborativeSceneTakeInsert
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Writer for CollaborativeSceneTakeInsert, shared by the takes, gdprs and selectedTake keys of the
 * scene insert.
 */
object VideoFileInputAdapter : Invoker {
    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: Any,
    ) {
        // Any other value type fails this cast with ClassCastException before output starts.
        write(
            writer,
            customScalarAdapters,
            value as CollaborativeSceneTakeInsert,
        )
    }

    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CollaborativeSceneTakeInsert {
        // Write-only, like the scene insert: reading this type from a response always throws.
        throw IllegalStateException("Input type used in output position")
    }

    // Optional fields are only written when they are present.
    fun write(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeSceneTakeInsert,
    ) {
        // rightVideoTrim, createdAt, fileName, id and leftVideoTrim are always written. The
        // remaining fields are written only when Present.
        writer.name("rightVideoTrim")
        ScalarAdapters.doubleAdapter.dispatch(
            writer,
            customScalarAdapters,
            value.rightVideoTrim,
        )
        writer.name("createdAt")
        app.graphql.ScalarAdapters.dateAdapter.dispatch(
            writer,
            customScalarAdapters,
            value.createdAt,
        )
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
        writer.name("fileName")
        ScalarAdapters.stringAdapter.dispatch(
            writer,
            customScalarAdapters,
            value.fileName,
        )
        // The wire key is "id" while the property is takeId. Renaming either one does not change
        // the other.
        writer.name("id")
        ScalarAdapters.stringAdapter.dispatch(
            writer,
            customScalarAdapters,
            value.takeId,
        )
        writer.name("leftVideoTrim")
        ScalarAdapters.doubleAdapter.dispatch(
            writer,
            customScalarAdapters,
            value.leftVideoTrim,
        )
        // Here urlDetails uses MediaSourceInputAdapter, while the take update uses
        // MediaSourceOptionalInputAdapter.
        if (value.urlDetails is Optional2.Present<*>) {
            writer.name("urlDetails")
            ScalarAdapters.present(
                ScalarAdapters.nonNull(
                    ScalarAdapters.nullability(
                        MediaSourceInputAdapter,
                    )
                )
            ).write(
                writer,
                customScalarAdapters,
                value.urlDetails,
            )
        }
    }
}
