package app.scene3

import app.collab.model.ScalarAdapters
import java.util.Date
import org.mongodb.kbson.BsonObjectId
import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

/**
 * Reads and writes SceneFragment as one flat object keyed by the names in fieldNames. The write
 * side emits every key in that same order, whether its value is null or not.
 */
object SceneAdapter : b_2<SceneFragment> {
    /**
     * A name's position in this list is its branch number in b, so inserting or reordering a name
     * shifts every later branch. For example, a new name at position 2 would be read by the color
     * branch, and "color" would move to 3, the createdAt branch.
     */
    private val fieldNames = listOf(
        "_id",
        "_partition",
        "color",
        "createdAt",
        "duration",
        "dynamicLength",
        "gdprs",
        "havePrefiledContent",
        "logoEnabled",
        "lowerThirds",
        "lut",
        "name",
        "orderPosition",
        "placeholderImage",
        "placeholderImageUrl",
        "projectId",
        "sceneDescription",
        "selectedTake",
        "symbolOverlays",
        "takes",
        "textOverlays",
        "title",
        "transition",
        "virtualBackground",
        "withSound",
        "bRoleOffset",
        "bRoleScenes",
        "placeholderVideoUrl",
        "placeholderVideo"
    )

    /**
     * Every field starts null and is set only when its branch runs. A name seen twice keeps the
     * last value read, and a name never seen stays null.
     */
    override fun b(reader: f_2, customScalarAdapters: i_2): SceneFragment {
        var _id: BsonObjectId? = null
        var _partition: String? = null
        var color: String? = null
        var createdAt: Date? = null
        var duration: Double? = null
        var dynamicLength: Boolean? = null
        var gdprs: List<SceneFragment.Gdpr?>? = null
        var havePrefiledContent: Boolean? = null
        var logoEnabled: Boolean? = null
        var lowerThirds: List<SceneFragment.TeldeDex1?>? = null
        var lut: SceneFragment.Lut2? = null
        var name: String? = null
        var orderPosition: Long? = null
        var placeholderImage: String? = null
        var placeholderImageUrl: SceneFragment.PlaceholderImageUrl? = null
        var projectId: BsonObjectId? = null
        var sceneDescription: String? = null
        var selectedTake: SceneFragment.SelectedTake? = null
        var symbolOverlays: List<SceneFragment.SymbolOverlay2?>? = null
        var takes: List<SceneFragment.Take?>? = null
        var textOverlays: List<SceneFragment.TextOverlay2?>? = null
        var title: String? = null
        var transition: SceneFragment.Transition2? = null
        var virtualBackground: SceneFragment.VirtualBackground2? = null
        var withSound: Boolean? = null
        var bRoleOffset: Double? = null
        var bRoleScenes: List<SceneFragment.BRoleScene?>? = null
        var placeholderVideoUrl: SceneFragment.PlaceholderVideoUrl? = null
        var placeholderVideo: String? = null
        // Branches 0 to 28 match the 29 entries of fieldNames; any other value ends the loop.
        while (true) {
            when (reader.b1(fieldNames)) {
                // _id here and projectId at 15 both use objectIdAdapter. createdAt and
                // orderPosition use dateAdapter and longAdapter, and a uses the same adapters so
                // written values read back alike.
                0 -> _id = ScalarAdapters.objectIdAdapter.b(reader, customScalarAdapters)
                1 -> _partition = d_2.a.b(reader, customScalarAdapters)
                2 -> color = d_2.i.b(reader, customScalarAdapters)
                3 -> createdAt = ScalarAdapters.dateAdapter.b(reader, customScalarAdapters)
                4 -> duration = d_2.j.b(reader, customScalarAdapters)
                5 -> dynamicLength = d_2.f.b(reader, customScalarAdapters)
                // The six list fields (gdprs, lowerThirds, symbolOverlays, takes, textOverlays,
                // bRoleScenes) wrap their element adapter the same way. a repeats each chain
                // exactly, so a change on one side must be made on the other.
                6 -> gdprs = d_2.b(d_2.a(d_2.b(d_2.c(GdprAdapter, true)))).b(reader, customScalarAdapters)
                7 -> havePrefiledContent = d_2.f.b(reader, customScalarAdapters)
                8 -> logoEnabled = d_2.f.b(reader, customScalarAdapters)
                9 -> lowerThirds = d_2.b(d_2.a(d_2.b(d_2.c(TeldeDex1Adapter, true)))).b(reader, customScalarAdapters)
                // Single nested objects (lut, placeholderImageUrl, selectedTake, transition,
                // virtualBackground, placeholderVideoUrl) use a shorter chain than the lists. a
                // mirrors it the same way.
                10 -> lut = d_2.b(d_2.c(Lut2Adapter, true)).b(reader, customScalarAdapters)
                11 -> name = d_2.a.b(reader, customScalarAdapters)
                12 -> orderPosition = ScalarAdapters.longAdapter.b(reader, customScalarAdapters)
                13 -> placeholderImage = d_2.i.b(reader, customScalarAdapters)
                14 -> placeholderImageUrl = d_2.b(d_2.c(PlaceholderImageUrlAdapter, true)).b(reader, customScalarAdapters)
                15 -> projectId = ScalarAdapters.objectIdAdapter.b(reader, customScalarAdapters)
                16 -> sceneDescription = d_2.i.b(reader, customScalarAdapters)
                17 -> selectedTake = d_2.b(d_2.c(SelectedTakeAdapter, true)).b(reader, customScalarAdapters)
                18 -> symbolOverlays = d_2.b(d_2.a(d_2.b(d_2.c(SymbolOverlayAdapter, true)))).b(reader, customScalarAdapters)
                19 -> takes = d_2.b(d_2.a(d_2.b(d_2.c(TakeAdapter, true)))).b(reader, customScalarAdapters)
                20 -> textOverlays = d_2.b(d_2.a(d_2.b(d_2.c(TextOverlay2Adapter, true)))).b(reader, customScalarAdapters)
                21 -> title = d_2.i.b(reader, customScalarAdapters)
                22 -> transition = d_2.b(d_2.c(Transition2Adapter, true)).b(reader, customScalarAdapters)
                23 -> virtualBackground = d_2.b(d_2.c(VirtualBackground2Adapter, true)).b(reader, customScalarAdapters)
                24 -> withSound = d_2.f.b(reader, customScalarAdapters)
                25 -> bRoleOffset = d_2.j.b(reader, customScalarAdapters)
                26 -> bRoleScenes = d_2.b(d_2.a(d_2.b(d_2.c(BRoleSceneAdapter, true)))).b(reader, customScalarAdapters)
                27 -> placeholderVideoUrl = d_2.b(d_2.c(PlaceholderVideoUrlAdapter, true)).b(reader, customScalarAdapters)
                28 -> placeholderVideo = d_2.i.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // Ten fields use !!: _id, _partition, createdAt, dynamicLength, havePrefiledContent,
        // logoEnabled, name, orderPosition, projectId and withSound. If any is still null here, a
        // NullPointerException is thrown and no SceneFragment is returned. The other nineteen may
        // stay null.
        return SceneFragment(_id = _id!!, _partition = _partition!!, color = color, createdAt = createdAt!!, duration = duration, dynamicLength = dynamicLength!!, gdprs = gdprs, havePrefiledContent = havePrefiledContent!!, logoEnabled = logoEnabled!!, lowerThirds = lowerThirds, lut = lut, name = name!!, orderPosition = orderPosition!!, placeholderImage = placeholderImage, placeholderImageUrl = placeholderImageUrl, projectId = projectId!!, sceneDescription = sceneDescription, selectedTake = selectedTake, symbolOverlays = symbolOverlays, takes = takes, textOverlays = textOverlays, title = title, transition = transition, virtualBackground = virtualBackground, withSound = withSound!!, bRoleOffset = bRoleOffset, bRoleScenes = bRoleScenes, placeholderVideoUrl = placeholderVideoUrl, placeholderVideo = placeholderVideo)
    }

    /**
     * Writes all 29 keys in fieldNames order, optional ones included even when their value is
     * null. Each name passed to q1 is followed by exactly one value write.
     */
    override fun a(writer: g_2, customScalarAdapters: i_2, value: SceneFragment) {
        writer.q1("_id")
        ScalarAdapters.objectIdAdapter.a(writer, customScalarAdapters, value._id)
        writer.q1("_partition")
        d_2.a.a(writer, customScalarAdapters, value._partition)
        writer.q1("color")
        d_2.i.a(writer, customScalarAdapters, value.color)
        writer.q1("createdAt")
        ScalarAdapters.dateAdapter.a(writer, customScalarAdapters, value.createdAt)
        writer.q1("duration")
        d_2.j.a(writer, customScalarAdapters, value.duration)
        writer.q1("dynamicLength")
        d_2.f.a(writer, customScalarAdapters, value.dynamicLength)
        writer.q1("gdprs")
        d_2.b(d_2.a(d_2.b(d_2.c(GdprAdapter, true)))).a(writer, customScalarAdapters, value.gdprs)
        writer.q1("havePrefiledContent")
        d_2.f.a(writer, customScalarAdapters, value.havePrefiledContent)
        writer.q1("logoEnabled")
        d_2.f.a(writer, customScalarAdapters, value.logoEnabled)
        writer.q1("lowerThirds")
        d_2.b(d_2.a(d_2.b(d_2.c(TeldeDex1Adapter, true)))).a(writer, customScalarAdapters, value.lowerThirds)
        writer.q1("lut")
        d_2.b(d_2.c(Lut2Adapter, true)).a(writer, customScalarAdapters, value.lut)
        writer.q1("name")
        d_2.a.a(writer, customScalarAdapters, value.name)
        writer.q1("orderPosition")
        ScalarAdapters.longAdapter.a(writer, customScalarAdapters, value.orderPosition)
        writer.q1("placeholderImage")
        d_2.i.a(writer, customScalarAdapters, value.placeholderImage)
        writer.q1("placeholderImageUrl")
        d_2.b(d_2.c(PlaceholderImageUrlAdapter, true)).a(writer, customScalarAdapters, value.placeholderImageUrl)
        writer.q1("projectId")
        ScalarAdapters.objectIdAdapter.a(writer, customScalarAdapters, value.projectId)
        writer.q1("sceneDescription")
        d_2.i.a(writer, customScalarAdapters, value.sceneDescription)
        writer.q1("selectedTake")
        d_2.b(d_2.c(SelectedTakeAdapter, true)).a(writer, customScalarAdapters, value.selectedTake)
        writer.q1("symbolOverlays")
        d_2.b(d_2.a(d_2.b(d_2.c(SymbolOverlayAdapter, true)))).a(writer, customScalarAdapters, value.symbolOverlays)
        writer.q1("takes")
        d_2.b(d_2.a(d_2.b(d_2.c(TakeAdapter, true)))).a(writer, customScalarAdapters, value.takes)
        writer.q1("textOverlays")
        d_2.b(d_2.a(d_2.b(d_2.c(TextOverlay2Adapter, true)))).a(writer, customScalarAdapters, value.textOverlays)
        writer.q1("title")
        d_2.i.a(writer, customScalarAdapters, value.title)
        writer.q1("transition")
        d_2.b(d_2.c(Transition2Adapter, true)).a(writer, customScalarAdapters, value.transition)
        writer.q1("virtualBackground")
        d_2.b(d_2.c(VirtualBackground2Adapter, true)).a(writer, customScalarAdapters, value.virtualBackground)
        writer.q1("withSound")
        d_2.f.a(writer, customScalarAdapters, value.withSound)
        writer.q1("bRoleOffset")
        d_2.j.a(writer, customScalarAdapters, value.bRoleOffset)
        writer.q1("bRoleScenes")
        d_2.b(d_2.a(d_2.b(d_2.c(BRoleSceneAdapter, true)))).a(writer, customScalarAdapters, value.bRoleScenes)
        writer.q1("placeholderVideoUrl")
        d_2.b(d_2.c(PlaceholderVideoUrlAdapter, true)).a(writer, customScalarAdapters, value.placeholderVideoUrl)
        writer.q1("placeholderVideo")
        d_2.i.a(writer, customScalarAdapters, value.placeholderVideo)
    }
}
