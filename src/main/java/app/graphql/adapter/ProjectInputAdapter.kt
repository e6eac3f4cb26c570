package app.graphql.adapter

import app.collab.input.CollaborativeProjectInsertInput
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import app.graphql.scalar.ScalarTypeAdapters

/**
 * Write-only serializer for CollaborativeProjectInsertInput. execute always throws, and dispatch
 * throws on a null value or any other type.
 */
object ProjectInputAdapter : Invoker {
    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) = write(writer, customScalarAdapters, value as CollaborativeProjectInsertInput)

    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CollaborativeProjectInsertInput = throw IllegalStateException("Input type used in output position")

    /**
     * Six keys are written on every call: orientation, templateName, companyId, createdAt, name
     * and _partition. Every other key appears only when its Optional2 is Present. The enclosing
     * object must already be open on writer.
     */
    fun write(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeProjectInsertInput,
    ) {
        writer.name("orientation")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.orientation)
        // Relation fields delegate to their own adapters. closer goes to CreateLinkAdapter, opener
        // to CreateLinkInputAdapter, scenes to NestedCreateLinkListAdapter, and thumbnail to
        // NameInputAdapter.
        if (value.closer is Optional2.Present) {
            writer.name("closer")
            ScalarAdapters.asPresent(
                ScalarAdapters.asNonNull(ScalarAdapters.withNullability(CreateLinkAdapter)),
            ).write(writer, customScalarAdapters, value.closer)
        }
        if (value.gdprs is Optional2.Present) {
            writer.name("gdprs")
            ScalarAdapters.asPresent(
                ScalarAdapters.asNonNull(ScalarAdapters.withNullability(ApprovalEvents)),
            ).write(writer, customScalarAdapters, value.gdprs)
        }
        if (value.musicVolume is Optional2.Present) {
            writer.name("musicVolume")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.musicVolume)
        }
        writer.name("templateName")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.templateName)
        if (value.thumbnail is Optional2.Present) {
            writer.name("thumbnail")
            ScalarAdapters.asPresent(
                ScalarAdapters.asNonNull(ScalarAdapters.withNullability(NameInputAdapter)),
            ).write(writer, customScalarAdapters, value.thumbnail)
        }
        if (value.projectDescription is Optional2.Present) {
            writer.name("projectDescription")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.projectDescription)
        }
        writer.name("companyId")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.companyId)
        if (value.audiomixer is Optional2.Present) {
            writer.name("audiomixer")
            ScalarAdapters.asPresent(
                ScalarAdapters.asNonNull(ScalarAdapters.withNullability(ErrorChange2)),
            ).write(writer, customScalarAdapters, value.audiomixer)
        }
        if (value.scenes is Optional2.Present) {
            writer.name("scenes")
            ScalarAdapters.asPresent(
                ScalarAdapters.asNonNull(ScalarAdapters.withNullability(NestedCreateLinkListAdapter)),
            ).write(writer, customScalarAdapters, value.scenes)
        }
        if (value.backgroundSound is Optional2.Present) {
            writer.name("backgroundSound")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.backgroundSound)
        }
        writer.name("createdAt")
        // createdAt is required and uses the date scalar adapter. updatedAt uses the same adapter
        // but is optional.
        ScalarTypeAdapters.dateAdapter.dispatch(writer, customScalarAdapters, value.createdAt)
        if (value.logo is Optional2.Present) {
            writer.name("logo")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.logo)
        }
        if (value.updatedAt is Optional2.Present) {
            writer.name("updatedAt")
            ScalarAdapters.asPresent(
                ScalarAdapters.asNonNull(ScalarTypeAdapters.dateAdapter),
            ).write(writer, customScalarAdapters, value.updatedAt)
        }
        writer.name("name")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.name)
        if (value.documentId is Optional2.Present) {
            // The wire key is "_id", although the property is named documentId.
            writer.name("_id")
            ScalarAdapters.asPresent(
                ScalarAdapters.asNonNull(ScalarTypeAdapters.objectIdAdapter),
            ).write(writer, customScalarAdapters, value.documentId)
        }
        // The partition property is sent as "_partition" on every call.
        writer.name("_partition")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.partition)
        if (value.audioOverlays is Optional2.Present) {
            // Each overlay element is typed non-null. Once Present, the list itself is also
            // non-null.
            writer.name("audioOverlays")
            ScalarAdapters.asPresent(
                ScalarAdapters.asNonNull(
                    ScalarAdapters.asList(
                        ScalarAdapters.asNonNull(ScalarAdapters.withNullability(AudioRequest)),
                    ),
                ),
            ).write(writer, customScalarAdapters, value.audioOverlays)
        }
        if (value.opener is Optional2.Present) {
            writer.name("opener")
            ScalarAdapters.asPresent(
                ScalarAdapters.asNonNull(ScalarAdapters.withNullability(CreateLinkInputAdapter)),
            ).write(writer, customScalarAdapters, value.opener)
        }
        if (value.title is Optional2.Present) {
            writer.name("title")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.title)
        }
        if (value.devTest is Optional2.Present) {
            writer.name("devTest")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.devTest)
        }
    }
}
