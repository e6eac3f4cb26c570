package app.graphql.adapter

import app.collab.input.CollaborativeProjectOpenerRelationInput
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import app.graphql.scalar.ScalarTypeAdapters

/**
 * Write-only serializer for CollaborativeProjectOpenerRelationInput. ProjectInputAdapter uses it
 * for the "opener" key.
 */
object CreateLinkInputAdapter : Invoker {
    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) = write(writer, customScalarAdapters, value as CollaborativeProjectOpenerRelationInput)

    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CollaborativeProjectOpenerRelationInput = throw IllegalStateException("Input type used in output position")

    /**
     * "create" and "link" are checked independently. If both are Present, both keys are written;
     * if neither is, the object is left empty.
     */
    fun write(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeProjectOpenerRelationInput,
    ) {
        if (value.create is Optional2.Present) {
            writer.name("create")
            ScalarAdapters.asPresent(
                ScalarAdapters.asNonNull(ScalarAdapters.withNullability(ProjectInputAdapter2)),
            ).write(writer, customScalarAdapters, value.create)
        }
        if (value.link is Optional2.Present) {
            writer.name("link")
            // The linked id goes through the objectId scalar adapter, not a plain string adapter.
            ScalarAdapters.asPresent(
                ScalarAdapters.asNonNull(ScalarTypeAdapters.objectIdAdapter),
            ).write(writer, customScalarAdapters, value.link)
        }
    }
}
