package app.graphql.adapter

import app.collab.input.CollaborativeSceneBRoleScenesRelationInput
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import app.graphql.scalar.ScalarTypeAdapters

/**
 * Write-only serializer for CollaborativeSceneBRoleScenesRelationInput. execute always throws, and
 * dispatch throws on a null value or any other type.
 */
object OptionalCreateLinkListAdapter : Invoker {
    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) = write(writer, customScalarAdapters, value as CollaborativeSceneBRoleScenesRelationInput)

    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CollaborativeSceneBRoleScenesRelationInput = throw IllegalStateException("Input type used in output position")

    /**
     * Both keys carry lists whose elements are typed non-null. A Present empty list still writes
     * its key. "create" and "link" are checked independently, so both may be written.
     */
    fun write(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeSceneBRoleScenesRelationInput,
    ) {
        if (value.create is Optional2.Present) {
            writer.name("create")
            ScalarAdapters.asPresent(
                ScalarAdapters.asNonNull(
                    ScalarAdapters.asList(
                        ScalarAdapters.asNonNull(ScalarAdapters.withNullability(ProjectInputAdapter2)),
                    ),
                ),
            ).write(writer, customScalarAdapters, value.create)
        }
        if (value.link is Optional2.Present) {
            writer.name("link")
            ScalarAdapters.asPresent(
                ScalarAdapters.asNonNull(
                    ScalarAdapters.asList(
                        ScalarAdapters.asNonNull(ScalarTypeAdapters.objectIdAdapter),
                    ),
                ),
            ).write(writer, customScalarAdapters, value.link)
        }
    }
}
