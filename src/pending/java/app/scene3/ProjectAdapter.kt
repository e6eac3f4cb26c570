package app.scene3

import app.scalars.dateAdapter
import app.scalars.longAdapter
import app.scalars.objectIdAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import app.collab.model.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import org.mongodb.kbson.BsonObjectId

object ProjectAdapter : Adapter<BRoleSceneFragment> {
    /**
     * Each name's position is the index handled in fromJson, from _id at 0 to bRoleOffset at 25. A
     * new name must get the next free index, or later branches read the wrong fields.
     */
    private val FIELD_NAMES = listOf("_id", "_partition", "color", "createdAt", "duration", "dynamicLength", "gdprs", "havePrefiledContent", "logoEnabled", "lowerThirds", "lut", "name", "orderPosition", "placeholderImage", "placeholderImageUrl", "projectId", "sceneDescription", "selectedTake", "symbolOverlays", "takes", "textOverlays", "title", "transition", "virtualBackground", "withSound", "bRoleOffset")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BRoleSceneFragment) {
        writeProject(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BRoleSceneFragment {
        var objectId: BsonObjectId? = null
        var partition: String? = null
        var color: String? = null
        var createdAt: Date? = null
        var duration: Double? = null
        var dynamicLength: Boolean? = null
        var gdprs: List<BRoleSceneFragment.Gdpr?>? = null
        var havePrefiledContent: Boolean? = null
        var logoEnabled: Boolean? = null
        var lowerThirds: List<BRoleSceneFragment.TeldeDex?>? = null
        var lut: BRoleSceneFragment.Lut2? = null
        var name: String? = null
        var orderPosition: Long? = null
        var placeholderImage: String? = null
        var placeholderImageUrl: BRoleSceneFragment.PlaceholderImageUrl? = null
        var projectId: BsonObjectId? = null
        var sceneDescription: String? = null
        var selectedTake: BRoleSceneFragment.SelectedTake? = null
        var symbolOverlays: List<BRoleSceneFragment.SymbolOverlay?>? = null
        var takes: List<BRoleSceneFragment.Take?>? = null
        var textOverlays: List<BRoleSceneFragment.TextOverlay?>? = null
        var title: String? = null
        var transition: BRoleSceneFragment.Transition2? = null
        var virtualBackground: BRoleSceneFragment.VirtualBackground2? = null
        var withSound: Boolean? = null
        var bRoleOffset: Double? = null
        // The loop stops on any index outside 0..25. A repeated key overwrites the earlier value.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Both _id and projectId go through objectIdAdapter and end up as BsonObjectId
                // values.
                0 -> objectId = objectIdAdapter.fromJson(reader, customScalarAdapters)
                1 -> partition = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // createdAt is read by dateAdapter into a java.util.Date and is required, even
                // though most other scalars here may be null.
                3 -> createdAt = dateAdapter.fromJson(reader, customScalarAdapters)
                4 -> duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> dynamicLength = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The outer nullable lets the whole list be null. The inner nullable lets single
                // elements be null. obj(true) buffers each element object so its adapter can read
                // it more than once.
                6 -> gdprs = BRoleSceneGdprAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                7 -> havePrefiledContent = BooleanAdapter.fromJson(reader, customScalarAdapters)
                8 -> logoEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> lowerThirds = BRoleSceneTeldeDexAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                10 -> lut = BRoleSceneLutAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                11 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                12 -> orderPosition = longAdapter.fromJson(reader, customScalarAdapters)
                13 -> placeholderImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                14 -> placeholderImageUrl = BRoleScenePlaceholderImageUrlAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                15 -> projectId = objectIdAdapter.fromJson(reader, customScalarAdapters)
                16 -> sceneDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                17 -> selectedTake = BRoleSceneSelectedTakeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                18 -> symbolOverlays = BRoleSceneSymbolOverlayAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                19 -> takes = BRoleSceneTakeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                20 -> textOverlays = BRoleSceneTextOverlayAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                21 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                22 -> transition = BRoleSceneTransitionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                23 -> virtualBackground = BRoleSceneVirtualBackgroundAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                24 -> withSound = BooleanAdapter.fromJson(reader, customScalarAdapters)
                25 -> bRoleOffset = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // objectId, partition, createdAt, dynamicLength, havePrefiledContent, logoEnabled, name,
        // orderPosition, projectId and withSound are required. A missing one throws a
        // NullPointerException at its !!. All other fields may stay null.
        return BRoleSceneFragment(objectId = objectId!!, partition = partition!!, color = color, createdAt = createdAt!!, duration = duration, dynamicLength = dynamicLength!!, gdprs = gdprs, havePrefiledContent = havePrefiledContent!!, logoEnabled = logoEnabled!!, lowerThirds = lowerThirds, lut = lut, name = name!!, orderPosition = orderPosition!!, placeholderImage = placeholderImage, placeholderImageUrl = placeholderImageUrl, projectId = projectId!!, sceneDescription = sceneDescription, selectedTake = selectedTake, symbolOverlays = symbolOverlays, takes = takes, textOverlays = textOverlays, title = title, transition = transition, virtualBackground = virtualBackground, withSound = withSound!!, bRoleOffset = bRoleOffset)
    }

    /**
     * This writes name/value pairs only, so the caller opens and closes the object. The nullable
     * adapters emit explicit nulls, which means all 26 names are always written.
     */
    fun writeProject(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BRoleSceneFragment) {
        writer.name("_id")
        objectIdAdapter.toJson(writer, customScalarAdapters, value.objectId)
        writer.name("_partition")
        StringAdapter.toJson(writer, customScalarAdapters, value.partition)
        writer.name("color")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
        writer.name("createdAt")
        dateAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("duration")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
        writer.name("dynamicLength")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.dynamicLength)
        writer.name("gdprs")
        // Each list and object field uses the same adapter chain as in fromJson. Changing the
        // chain on one side alone stops the output from reading back.
        BRoleSceneGdprAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.gdprs)
        writer.name("havePrefiledContent")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.havePrefiledContent)
        writer.name("logoEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.logoEnabled)
        writer.name("lowerThirds")
        BRoleSceneTeldeDexAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.lowerThirds)
        writer.name("lut")
        BRoleSceneLutAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.lut)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("orderPosition")
        // orderPosition is written through the same long scalar adapter that reads it, so its
        // value keeps the Long type.
        longAdapter.toJson(writer, customScalarAdapters, value.orderPosition)
        writer.name("placeholderImage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholderImage)
        writer.name("placeholderImageUrl")
        BRoleScenePlaceholderImageUrlAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.placeholderImageUrl)
        writer.name("projectId")
        objectIdAdapter.toJson(writer, customScalarAdapters, value.projectId)
        writer.name("sceneDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sceneDescription)
        writer.name("selectedTake")
        BRoleSceneSelectedTakeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.selectedTake)
        writer.name("symbolOverlays")
        BRoleSceneSymbolOverlayAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.symbolOverlays)
        writer.name("takes")
        BRoleSceneTakeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.takes)
        writer.name("textOverlays")
        BRoleSceneTextOverlayAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.textOverlays)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("transition")
        BRoleSceneTransitionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.transition)
        writer.name("virtualBackground")
        BRoleSceneVirtualBackgroundAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.virtualBackground)
        writer.name("withSound")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.withSound)
        writer.name("bRoleOffset")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.bRoleOffset)
    }
}
