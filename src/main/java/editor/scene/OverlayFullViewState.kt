/*
 * Holds an immutable snapshot of an overlay editing screen: the scene and project, which overlay
 * kind and text property are selected, the overlays of each kind, the option lists offered for
 * editing, and UI flags such as dirty, dragging and edit-text mode. Being a data class, a new
 * state is made with copy, and @Parcelize lets the whole snapshot be written to and restored from
 * a Parcel.
 */
package editor.scene

import app.playback.Alignment
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import kotlinx.parcelize.Parcelize
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import blog.selmetec.data.cdm.project.scene.OverlayType
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SymbolOverlay
import blog.selmetec.data.cdm.project.scene.TextOverlay
import app.color.picker.ColorModel
import app.rx.signals.FontFamilyModel
import fontsize.FontSizeModel
import app.talvalia.TeldeDexModel
import app.events3.SymbolModel

/**
 * The default fontSizes range 10..50 step 2 yields 21 sizes (10, 12, …, 50). Each default
 * horizontal alignment is paired with CENTER_VERTICAL, and each vertical one with
 * CENTER_HORIZONTAL, so every choice moves only one axis.
 */
@Parcelize
data class OverlayFullViewState(
    val error: Throwable? = null,
    val scene: Scene? = null,
    val project: Project? = null,
    val selectedOverlayType: OverlayType = OverlayType.NONE,
    val selectedTextType: TextProperty = TextProperty.FONT_FAMILY,
    val selectedTextOverlay: TextOverlay? = null,
    val teldeDexOverlay: TeldeDexOverlay? = null,
    val teldeDexOverlays: List<TeldeDexOverlay> = listOf(),
    val textOverlays: List<TextOverlay> = listOf(),
    val symbolOverlays: List<SymbolOverlay> = listOf(),
    val selectedSymbolOverlay: SymbolOverlay? = null,
    val fontSizes: List<FontSizeModel> = (10..50 step 2).map { FontSizeModel(it) },
    val fonts: List<FontFamilyModel> = listOf(),
    val backgroundColors: List<ColorModel> = listOf(),
    val textColors: List<ColorModel> = listOf(),
    val horizontalAlignments: List<Alignment> = listOf(
        Alignment(Gravity.START, Gravity.CENTER_VERTICAL),
        Alignment(Gravity.CENTER, Gravity.CENTER_VERTICAL),
        Alignment(Gravity.END, Gravity.CENTER_VERTICAL)
    ),
    val verticalAlignments: List<Alignment> = listOf(
        Alignment(Gravity.TOP, Gravity.CENTER_HORIZONTAL),
        Alignment(Gravity.CENTER_VERTICAL, Gravity.CENTER_HORIZONTAL),
        Alignment(Gravity.BOTTOM, Gravity.CENTER_HORIZONTAL)
    ),
    val lowerThirds: List<TeldeDexModel> = listOf(),
    val symbols: List<SymbolModel> = listOf(),
    val isDirty: Boolean = false,
    val scrollToPosition: TextProperty? = null,
    val title: String = "",
    val removeAllOverlays: Boolean = false,
    val overlays: List<Parcelable> = listOf(),
    val isEditTextMode: Boolean = false,
    val isDragging: Boolean = false
) : Parcelable {
}
