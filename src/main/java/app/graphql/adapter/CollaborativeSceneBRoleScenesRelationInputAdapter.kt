/*
 * Writes a CollaborativeSceneBRoleScenesRelationInput with the same create and link layout as
 * CollaborativeProjectScenesRelationInputAdapter. Each field is an optional, nullable list,
 * written as a JSON array only when its Optional is Present.
 */
package app.graphql.adapter


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.list
import app.collab.input.CollaborativeSceneBRoleScenesRelationInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Write-only serializer for CollaborativeSceneBRoleScenesRelationInput. fromJson always throws, and
 * toJson throws on a null value.
 */
object CollaborativeSceneBRoleScenesRelationInputAdapter : Adapter<CollaborativeSceneBRoleScenesRelationInput> {
    /**
     * Writes keys only; the caller must already be inside a JSON object, since no beginObject or
     * endObject is issued here.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeSceneBRoleScenesRelationInput,
    ) = write(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CollaborativeSceneBRoleScenesRelationInput = throw IllegalStateException("Input type used in output position")

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeSceneBRoleScenesRelationInput,
    ) {
        if (value.create is Optional.Present) {
            writer.name("create")
            // Each element goes through obj().nullable(), so a null entry in the list is written
            // as JSON null and every other entry as a nested scene object.
            CollaborativeSceneInsertInputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.create)
        }
        if (value.link is Optional.Present) {
            writer.name("link")
            // link = Present(null) writes link: null, Present(emptyList()) writes link: [], and
            // Absent writes no key at all.
            ScalarAdapters.objectIdAdapter.nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.link)
        }
    }
}
