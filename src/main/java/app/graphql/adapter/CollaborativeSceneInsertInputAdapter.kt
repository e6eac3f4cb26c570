/*
 * Turns a CollaborativeSceneInsertInput into the name/value pairs of a GraphQL input object for
 * request variables. toJson hands straight to write, which emits keys in a fixed order. Nine
 * required fields are written on every call. Each Optional field is written only when Present,
 * through an adapter chain that ends in present() to unwrap it. Nested objects and lists go to
 * other input adapters in this package, wrapped with obj(), nullable() and list(). No state is
 * kept between calls, but write adds no braces of its own, so the caller must already have opened
 * a JSON object.
 */
package app.graphql.adapter



import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.list
import app.collab.input.CollaborativeSceneInsertInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serializes a CollaborativeSceneInsertInput as a GraphQL input object. It only writes, so it can go
 * into request variables but is never read back from a response.
 */
object CollaborativeSceneInsertInputAdapter : Adapter<CollaborativeSceneInsertInput> {
    /**
     * Callers reach serialization through this override, but write is public as well, so both
     * entry points produce the same output and any field change belongs in write alone.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeSceneInsertInput,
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
    ): CollaborativeSceneInsertInput {
        // The throw comes before reader is touched, so the reader's position is unchanged, and any
        // response adapter built on this one fails on its first value.
        throw IllegalStateException("Input type used in output position")
    }

    // Optional fields are only written when they are present.
    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeSceneInsertInput,
    ) {
        // An absent Optional leaves the key out entirely rather than sending null. Each name call
        // must be followed by exactly one value write, so the name and the write stay inside the
        // same Present check. Keys are emitted in the order of these statements, with absent
        // optionals skipped.
        if (value.symbolOverlays is Optional.Present) {
            // Worked through the wrappers: Absent skips this block, Present(null) writes
            // "symbolOverlays": null, and Present(listOf(a, null)) writes an array whose first
            // element is a's fields in braces and whose second is null.
            writer.name("symbolOverlays")
            // The Present wrapper receives the Optional itself, not its unwrapped content. The
            // nested wrappers are applied around CompanySymbolInsertInputAdapter from the inside out.
            CompanySymbolInsertInputAdapter.obj().nullable().list().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.symbolOverlays,
            )
        }
        // projectId has no Optional wrapper, so it is written on every call. Its adapter is taken
        // from ScalarAdapters directly rather than looked up in customScalarAdapters, which is
        // only passed along to it.
        writer.name("projectId")
        app.graphql.ScalarAdapters.objectIdAdapter.toJson(
            writer,
            customScalarAdapters,
            value.projectId,
        )
        if (value.placeholderVideo is Optional.Present) {
            writer.name("placeholderVideo")
            // Present(null) still reaches this line and writes an explicit "placeholderVideo":
            // null, unlike Absent, where the key is missing altogether.
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.placeholderVideo,
            )
        }
        // StringAdapter takes a non-null String, so name can never be sent as null, and the same
        // holds for _partition further down.
        writer.name("name")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.name,
        )
        writer.name("createdAt")
        // createdAt is required here and goes through dateAdapter with no nullable wrapper, so a
        // value must always be supplied.
        app.graphql.ScalarAdapters.dateAdapter.toJson(
            writer,
            customScalarAdapters,
            value.createdAt,
        )
        if (value.selectedTake is Optional.Present) {
            writer.name("selectedTake")
            // With obj().nullable() and no list(), Present(null) writes "selectedTake": null and
            // Present(take) writes a single braced object.
            CollaborativeSceneTakeInsertInputAdapter.obj().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.selectedTake,
            )
        }
        // placeholderVideoUrl and placeholderImageUrl are written as CollaborativeUrlDetailInsertInputAdapter
        // objects. placeholderVideo and placeholderImage are plain strings.
        if (value.placeholderVideoUrl is Optional.Present) {
            writer.name("placeholderVideoUrl")
            CollaborativeUrlDetailInsertInputAdapter.obj().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.placeholderVideoUrl,
            )
        }
        if (value.sceneDescription is Optional.Present) {
            writer.name("sceneDescription")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.sceneDescription,
            )
        }
        // orderPosition and backgroundBlurRadius both use longAdapter, but only
        // backgroundBlurRadius adds nullable() and present(), so orderPosition is always written
        // and cannot be null.
        writer.name("orderPosition")
        app.graphql.ScalarAdapters.longAdapter.toJson(
            writer,
            customScalarAdapters,
            value.orderPosition,
        )
        if (value.title is Optional.Present) {
            writer.name("title")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.title,
            )
        }
        if (value.duration is Optional.Present) {
            writer.name("duration")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.duration,
            )
        }
        if (value.placeholderImage is Optional.Present) {
            writer.name("placeholderImage")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.placeholderImage,
            )
        }
        if (value.textOverlays is Optional.Present) {
            writer.name("textOverlays")
            TextOverlayInputAdapter.obj().nullable().list().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.textOverlays,
            )
        }
        if (value.lowerThirds is Optional.Present) {
            writer.name("lowerThirds")
            // lowerThirds has the same wrapper chain as symbolOverlays and textOverlays, so both a
            // null list and null elements inside it are written as JSON null.
            CollaborativeTeldeDexInsertInputAdapter.obj().nullable().list().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.lowerThirds,
            )
        }
        if (value._id is Optional.Present) {
            writer.name("_id")
            // This is the same objectIdAdapter as projectId but wrapped in nullable(), so
            // Present(null) writes "_id": null while Absent omits the key.
            app.graphql.ScalarAdapters.objectIdAdapter.nullable().present().toJson(
                writer,
                customScalarAdapters,
                value._id,
            )
        }
        if (value.muteBackgroundMusic is Optional.Present) {
            writer.name("muteBackgroundMusic")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.muteBackgroundMusic,
            )
        }
        if (value.virtualBackground is Optional.Present) {
            writer.name("virtualBackground")
            VirtualBackgroundInputAdapter.obj().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.virtualBackground,
            )
        }
        if (value.backgroundBlurRadius is Optional.Present) {
            writer.name("backgroundBlurRadius")
            app.graphql.ScalarAdapters.longAdapter.nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.backgroundBlurRadius,
            )
        }
        if (value.placeholderImageUrl is Optional.Present) {
            writer.name("placeholderImageUrl")
            CollaborativeUrlDetailInsertInputAdapter.obj().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.placeholderImageUrl,
            )
        }
        // Unlike takes, gdprs and the overlay lists, bRoleScenes passes through no list adapter,
        // so it is written as a single CollaborativeSceneBRoleScenesRelationInputAdapter object.
        if (value.bRoleScenes is Optional.Present) {
            writer.name("bRoleScenes")
            CollaborativeSceneBRoleScenesRelationInputAdapter.obj().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.bRoleScenes,
            )
        }
        if (value.bRoleOffset is Optional.Present) {
            writer.name("bRoleOffset")
            NullableDoubleAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.bRoleOffset,
            )
        }
        // BooleanAdapter needs a non-null Boolean, while the optional flags such as
        // muteBackgroundMusic and backgroundBlurEnabled go through NullableBooleanAdapter and
        // accept null.
        writer.name("logoEnabled")
        BooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.logoEnabled,
        )
        if (value.transition is Optional.Present) {
            writer.name("transition")
            TransitionInputAdapter.obj().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.transition,
            )
        }
        // _partition is written on every call, between the optional transition and takes blocks.
        writer.name("_partition")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value._partition,
        )
        // takes, gdprs and selectedTake all reuse CollaborativeSceneTakeInsertInputAdapter, so a change there alters
        // the output of all three keys.
        if (value.takes is Optional.Present) {
            writer.name("takes")
            CollaborativeSceneTakeInsertInputAdapter.obj().nullable().list().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.takes,
            )
        }
        if (value.backgroundBlurEnabled is Optional.Present) {
            writer.name("backgroundBlurEnabled")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.backgroundBlurEnabled,
            )
        }
        writer.name("dynamicLength")
        BooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.dynamicLength,
        )
        if (value.lut is Optional.Present) {
            writer.name("lut")
            LutInputAdapter.obj().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.lut,
            )
        }
        if (value.gdprs is Optional.Present) {
            writer.name("gdprs")
            CollaborativeSceneTakeInsertInputAdapter.obj().nullable().list().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.gdprs,
            )
        }
        writer.name("withSound")
        BooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.withSound,
        )
        if (value.color is Optional.Present) {
            writer.name("color")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.color,
            )
        }
        // havePrefiledContent is the last key. write returns here without ending the object and
        // leaves that to whoever opened it.
        writer.name("havePrefiledContent")
        BooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.havePrefiledContent,
        )
    }
}
