/*
 * Writes a CollaborativeProjectOpenerRelationInput as the keys create and link, each only when its
 * Optional is Present. Its write body matches CollaborativeProjectCloserRelationInputAdapter key
 * for key.
 */
package app.graphql.adapter


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import app.collab.input.CollaborativeProjectOpenerRelationInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Write-only serializer for CollaborativeProjectOpenerRelationInput. CollaborativeProjectInsertInputAdapter uses it
 * for the "opener" key.
 */
object CollaborativeProjectOpenerRelationInputAdapter : Adapter<CollaborativeProjectOpenerRelationInput> {
    /**
     * No braces are written here; the caller's obj() wrapper opens and closes the object around
     * these keys.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeProjectOpenerRelationInput,
    ) = write(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CollaborativeProjectOpenerRelationInput = throw IllegalStateException("Input type used in output position")

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeProjectOpenerRelationInput,
    ) {
        if (value.create is Optional.Present<*>) {
            writer.name("create")
            // create holds one scene, not a list, and is written as a nested object by
            // CollaborativeSceneInsertInputAdapter. Present(null) gives create: null.
            CollaborativeSceneInsertInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.create.getOrThrow())
        }
        if (value.link is Optional.Present<*>) {
            writer.name("link")
            // link goes through the nullable objectIdAdapter, so Present(null) becomes link: null,
            // while Absent omits the key.
            ScalarAdapters.objectIdAdapter.nullable().toJson(writer, customScalarAdapters, value.link.getOrThrow())
        }
    }
}
