/*
 * Holds the editable text overlay of a scene, which Android data binding can observe, and caches a
 * flag saying whether every styling field still equals its default. Each styling setter stores its
 * value, recomputes that flag through hasDefaultValues and notifies its bound property. While a
 * field is null, its getter returns the default instead. The overlay is filled from a Room entity,
 * from a Preset or from another scene's overlay. setTeldeDex links it to a JSON file copied into
 * the project data folder, and Java serialization keeps the styling fields while readObject
 * restores defaultFont.
 */
package blog.storybox.android.model

import android.graphics.Color
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import blog.storybox.android.BR
import blog.storybox.android.data.sources.room.entities.sceneoverlay.SceneOverlayEntity
import blog.storybox.android.domain.entities.Preset
import org.apache.commons.io.FileUtils
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.Serializable
import java.util.Locale

/**
 * defaultFont is not serialized; Java deserialization does not rerun this constructor, so a
 * restored instance gets DEFAULT_FONT from readObject.
 */
class SceneOverlay(@field:Transient var defaultFont: Font = DEFAULT_FONT) : BaseObservable(), Serializable {
    var id: Long = 0
    var positionX = 0
    var positionY = 0
    var textWidth = 0
    var textHeight = 0
    var presetId: String? = null
    /**
     * Setting a non-null id clears presetId, so the overlay points to a preset or to this id but
     * not both. The setter is private, so outside code changes it through setTeldeDex or
     * setPreset.
     */
    var teldeDexId: String? = null
        private set(value) {
            field = value
            if (value != null) {
                presetId = null
            }
            notifyChange()
        }
    /**
     * This field is not serialized, so after deserialization it is null and the first read fills
     * it from hasDefaultValues.
     */
    @Transient
    @get:Bindable
    var defaultValues: Boolean? = null
        get() {
            if (field == null) {
                field = hasDefaultValues()
            }
            return field
        }
        set(value) {
            field = value
            notifyPropertyChanged(BR.defaultValues)
        }
    var text: String? = null
        set(value) {
            field = value
            defaultValues = hasDefaultValues()
            notifyPropertyChanged(BR.text)
        }
    @get:Bindable
    var textSize: Int? = null
        get() = when {
            field == null -> DEFAULT_TEXT_SIZE.value
            else -> field
        }
        set(value) {
            field = value
            defaultValues = hasDefaultValues()
            notifyPropertyChanged(BR.textSize)
        }
    @get:Bindable
    var textColor: Int? = null
        get() = when {
            field == null -> DEFAULT_TEXT_COLOR.value
            else -> field
        }
        set(value) {
            field = value
            defaultValues = hasDefaultValues()
            notifyPropertyChanged(BR.textColor)
        }
    @get:Bindable
    var backgroundColor: Int? = null
        get() = when {
            field == null -> DEFAULT_BACKGROUND_COLOR.value
            else -> field
        }
        set(value) {
            field = value
            defaultValues = hasDefaultValues()
            notifyPropertyChanged(BR.backgroundColor)
        }
    @get:Bindable
    var font: Font? = null
        get() = when {
            // A null font falls back to the per-instance defaultFont.
            field == null -> defaultFont
            else -> field
        }
        set(value) {
            field = value
            defaultValues = hasDefaultValues()
            notifyPropertyChanged(BR.font)
        }

    /**
     * This runs after all the property initializers, so reset can use the notifying setters. reset
     * finishes by forcing defaultValues to true.
     */
    init {
        reset()
    }

    /**
     * Only the name is compared when checking defaults. The EmbeddedFont constructor uses the enum
     * constant's name and marks the font as embedded.
     */
    class Font : Serializable {
        val name: String
        val isEmbedded: Boolean

        @JvmOverloads
        constructor(name: String, isEmbedded: Boolean = false) {
            this.name = name
            this.isEmbedded = isEmbedded
        }

        constructor(embeddedFont: EmbeddedFont) {
            name = embeddedFont.name
            isEmbedded = true
        }

        override fun toString() = "Font(name='$name', isEmbedded=$isEmbedded)"
    }

    enum class EmbeddedFont {
        OpenSans,
        Roboto,
        Quicksand,
        Anton,
        Montserrat,
        ImFellDWPicaSC,
        Bentham,
        CrimsonText,
        Sriracha,
        PermanentMarker,
        BolderAlt;

    }

    enum class TextSize constructor(val value: Int) {
        TextSize8(8),
        TextSize9(9),
        TextSize10(10),
        TextSize11(11),
        TextSize12(12),
        TextSize14(14),
        TextSize16(16),
        TextSize18(18),
        TextSize20(20),
        TextSize22(22),
        TextSize24(24),
        TextSize26(26),
        TextSize28(28),
        TextSize36(36),
        TextSize48(48),
        TextSize72(72);

        fun getName() = value.toString()

        companion object {
            fun getPixelSize(textSize: TextSize) = getPixelSize(textSize.value)

            // The pixel size is four times the point value, so TextSize16 gives 64.
            fun getPixelSize(textSize: Int) = textSize * 4
        }
    }

    enum class TextColor(val value: Int) {
        White(-0x1),
        Black(-0x1000000),  // 0xff000000
        DarkGrey(-0xb2b2b3),
        DarkBlue(-0xe7c78f),
        LightBlue(-0xc13506),
        Red(-0x88cfbe),
        Yellow(-0x1ba7),
        Green(-0x663bcf),
        DarkBlue2(-0xffb684); // 0xff00497c
    }

    enum class BackgroundColor constructor(val value: Int) {
        None(0x00000000),
        White40(0xffffffff.toInt()),
        Black50(0xff000000.toInt()),
        DarkBlue30(0xff183871.toInt()),
        LightBlue30(0xff3ecafa.toInt()),
        Red10(0xff773042.toInt()),
        Yellow20(0xffffe459.toInt()),
        Green20(0xff99c431.toInt()),
        LightBlue2(0xffaae0fa.toInt())
    }

    /**
     * this() runs reset first, and then every field is overwritten from the entity. A missing
     * fontName keeps the default font's name as a non-embedded Font, which still counts as default
     * because only names are compared.
     */
    constructor(entity: SceneOverlayEntity) : this() {
        id = entity.id
        positionX = entity.positionX
        positionY = entity.positionY
        textWidth = entity.textWidth
        textHeight = entity.textHeight
        presetId = entity.presetId
        teldeDexId = entity.teldeDexId
        text = entity.text
        textSize = entity.textSize
        textColor = entity.textColor
        backgroundColor = entity.backgroundColor
        font = Font(entity.fontName ?: defaultFont.name)
    }

    /**
     * Because the getters return defaults in place of null, a cleared field counts as default. For
     * example, text "", size 16, the default color and background, and the default font name give
     * true, while text "Hi" alone gives false.
     */
    private fun hasDefaultValues() = when { 
        textSize != null && textSize != DEFAULT_TEXT_SIZE.value -> false
        textColor != null && textColor != DEFAULT_TEXT_COLOR.value -> false
        backgroundColor != null && backgroundColor != DEFAULT_BACKGROUND_COLOR.value -> false
        text != null && text != "" -> false
        font != null && font?.name != defaultFont.name -> false
        else -> true
    }

    /**
     * Callers can use this to refresh the flag after changing defaultFont, since that var has no
     * setter that recomputes it.
     */
    fun checkDefaultValues() {
        defaultValues = hasDefaultValues()
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        defaultFont = DEFAULT_FONT
    }

    fun reset() {
        presetId = null
        teldeDexId = null
        text = ""
        textSize = DEFAULT_TEXT_SIZE.value
        textColor = DEFAULT_TEXT_COLOR.value
        backgroundColor = DEFAULT_BACKGROUND_COLOR.value
        font = defaultFont
        defaultValues = true
    }

    /**
     * The id is stored even when the copy is skipped or fails. The file is copied under the
     * scene's JSON name only when all four arguments are non-null, and an IOException is only
     * logged.
     */
    fun setTeldeDex(teldeDexId: String?, file: File?, scene: Scene?, project: Project?) {
        this.teldeDexId = teldeDexId
        if (teldeDexId != null && file != null && scene != null && project != null) try {
            FileUtils.copyFile(file, File(project.dataFolder, getTeldeDexName(scene)))
        } catch (e: IOException) {
            Timber.e(e)
        }
        notifyChange()
    }

    fun setPreset(preset: Preset?) {
        if (preset != null) {
            presetId = preset.id
            positionX = preset.positionX
            positionY = preset.positionY
            // "transparent" is matched case-insensitively and mapped to Color.TRANSPARENT. Any
            // other text goes to Color.parseColor, which throws IllegalArgumentException on an
            // unknown color, and a null value throws at the !!.
            textColor = if (preset.textColor!!.lowercase(Locale.getDefault()) == "transparent") Color.TRANSPARENT else Color.parseColor(preset.textColor)
            backgroundColor = if (preset.backgroundColor!!.lowercase(Locale.getDefault()) == "transparent") Color.TRANSPARENT else Color.parseColor(preset.backgroundColor)
            // A preset without fontSize or fontName leaves the field null, so the getters report
            // the default size or font.
            textSize = preset.fontSize?.toInt()
            font = preset.fontName?.let { Font(it) }
            // This clears the link through the private setter, and the presetId assigned above
            // stays in place.
            teldeDexId = null
        } else {
            presetId = null
        }
        notifyChange()
    }

    fun copyFrom(fromScene: Scene, fromProject: Project, toScene: Scene?, toProject: Project?) {
        // Each styling setter below recomputes this flag, so its final value follows the copied
        // fields.
        defaultValues = fromScene.sceneOverlay.defaultValues
        positionX = fromScene.sceneOverlay.positionX
        positionY = fromScene.sceneOverlay.positionY
        textWidth = fromScene.sceneOverlay.textWidth
        textHeight = fromScene.sceneOverlay.textHeight
        text = fromScene.sceneOverlay.text
        font = fromScene.sceneOverlay.font
        textSize = fromScene.sceneOverlay.textSize
        textColor = fromScene.sceneOverlay.textColor
        backgroundColor = fromScene.sceneOverlay.backgroundColor

        // Copy lower third to new scene
        fromScene.sceneOverlay.teldeDexId?.let { 
            setTeldeDex(it, fromScene.sceneOverlay.getTeldeDexFile(fromScene, fromProject), toScene, toProject)
        }
    }

    /**
     * For a scene whose sceneId is "s1", the name is "s1.json".
     */
    fun getTeldeDexName(scene: Scene) = scene.sceneId + ".json"

    fun getTeldeDexFile(scene: Scene, project: Project) = File(project.dataFolder, getTeldeDexName(scene))

    /**
     * This reads through the lazy getter and treats null as default.
     */
    val isDefaultValues
        get() = defaultValues ?: true

    companion object {
        /**
         * JvmField exposes these defaults to Java callers as static fields.
         */
        @JvmField
        val DEFAULT_TEXT_SIZE = TextSize.TextSize16

        @JvmField
        val DEFAULT_TEXT_COLOR = TextColor.White

        @JvmField
        val DEFAULT_BACKGROUND_COLOR = BackgroundColor.None

        @JvmField
        val DEFAULT_FONT = Font(EmbeddedFont.Roboto)
    }
}
