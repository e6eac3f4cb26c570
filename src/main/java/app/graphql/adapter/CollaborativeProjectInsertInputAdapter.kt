/*
 * Writes a CollaborativeProjectInsertInput as the name/value pairs of one JSON object. write walks
 * the fields in a fixed order, writing the required String and date fields unconditionally and the
 * Optional fields only when Present. Relation fields recurse into the closer, opener and scenes
 * adapters, which in turn reach CollaborativeSceneInsertInputAdapter, so one call can emit a
 * nested tree of objects and arrays. The same customScalarAdapters instance is passed through
 * every nested call.
 */
package app.graphql.adapter



import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.list
import app.collab.input.CollaborativeProjectInsertInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Write-only serializer for CollaborativeProjectInsertInput. fromJson always throws, and toJson
 * throws on a null value.
 */
object CollaborativeProjectInsertInputAdapter : Adapter<CollaborativeProjectInsertInput> {
    /**
     * Passes straight through to write without adding braces, so the output is a valid JSON value
     * only when wrapped by obj() or called inside an already open object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeProjectInsertInput,
    ) = write(writer, customScalarAdapters, value)

    /**
     * Throws before touching reader, so this adapter can only be used on the writing side.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CollaborativeProjectInsertInput = throw IllegalStateException("Input type used in output position")

    /**
     * Six keys are written on every call: orientation, templateName, companyId, createdAt, name
     * and _partition. Every other key appears only when its Optional is Present. The enclosing
     * object must already be open on writer.
     */
    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeProjectInsertInput,
    ) {
        // Keys come out in the order of the statements below, with required and optional keys
        // interleaved. For example, with only the required fields set and musicVolume =
        // Present(null), the output is orientation, musicVolume: null, templateName, companyId,
        // createdAt, name, _partition.
        writer.name("orientation")
        StringAdapter.toJson(writer, customScalarAdapters, value.orientation)
        // Relation fields delegate to their own adapters. closer goes to CollaborativeProjectCloserRelationInputAdapter, opener
        // to CollaborativeProjectOpenerRelationInputAdapter, scenes to CollaborativeProjectScenesRelationInputAdapter, and thumbnail is
        // a plain nullable string.
        if (value.closer is Optional.Present<*>) {
            writer.name("closer")
            CollaborativeProjectCloserRelationInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.closer.getOrThrow())
        }
        if (value.gdprs is Optional.Present<*>) {
            writer.name("gdprs")
            // AnyAdapter writes whatever gdprs holds (map, list or scalar) as generic JSON, so its
            // shape is not checked here. nullable() turns Present(null) into JSON null.
            AnyAdapter.nullable().toJson(writer, customScalarAdapters, value.gdprs.getOrThrow())
        }
        if (value.musicVolume is Optional.Present<*>) {
            writer.name("musicVolume")
            // Present(null) is sent as musicVolume: null. That is different from an Absent field,
            // which leaves the key out entirely.
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.musicVolume.getOrThrow())
        }
        writer.name("templateName")
        StringAdapter.toJson(writer, customScalarAdapters, value.templateName)
        if (value.thumbnail is Optional.Present<*>) {
            writer.name("thumbnail")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail.getOrThrow())
        }
        if (value.projectDescription is Optional.Present<*>) {
            writer.name("projectDescription")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.projectDescription.getOrThrow())
        }
        writer.name("companyId")
        StringAdapter.toJson(writer, customScalarAdapters, value.companyId)
        if (value.audiomixer is Optional.Present<*>) {
            writer.name("audiomixer")
            AnyAdapter.nullable().toJson(writer, customScalarAdapters, value.audiomixer.getOrThrow())
        }
        if (value.scenes is Optional.Present<*>) {
            writer.name("scenes")
            CollaborativeProjectScenesRelationInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.scenes.getOrThrow())
        }
        if (value.backgroundSound is Optional.Present<*>) {
            writer.name("backgroundSound")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundSound.getOrThrow())
        }
        writer.name("createdAt")
        // createdAt is required and uses the plain dateAdapter, while updatedAt below uses the
        // nullable() form because it may be Present(null).
        ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        if (value.logo is Optional.Present<*>) {
            writer.name("logo")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.logo.getOrThrow())
        }
        if (value.updatedAt is Optional.Present<*>) {
            writer.name("updatedAt")
            ScalarAdapters.dateAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedAt.getOrThrow())
        }
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        if (value._id is Optional.Present<*>) {
            writer.name("_id")
            // _id is optional here, unlike the required _partition just after it, so an Absent _id
            // leaves the key out of the object.
            ScalarAdapters.objectIdAdapter.nullable().toJson(writer, customScalarAdapters, value._id.getOrThrow())
        }
        writer.name("_partition")
        StringAdapter.toJson(writer, customScalarAdapters, value._partition)
        if (value.audioOverlays is Optional.Present<*>) {
            writer.name("audioOverlays")
            // Like gdprs and audiomixer, audioOverlays goes through AnyAdapter, so whatever
            // structure it holds is written as is.
            AnyAdapter.nullable().toJson(writer, customScalarAdapters, value.audioOverlays.getOrThrow())
        }
        if (value.opener is Optional.Present<*>) {
            writer.name("opener")
            // obj() opens and closes the nested opener object here, so
            // CollaborativeProjectOpenerRelationInputAdapter writes only its inner keys.
            CollaborativeProjectOpenerRelationInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.opener.getOrThrow())
        }
        if (value.title is Optional.Present<*>) {
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title.getOrThrow())
        }
        if (value.devTest is Optional.Present<*>) {
            writer.name("devTest")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.devTest.getOrThrow())
        }
    }
}
