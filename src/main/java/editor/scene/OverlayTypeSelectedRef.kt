/*
 * Unbound reference to OverlayView.overlayTypeSelections; callers pass the view as receiver.
 */
package editor.scene

internal object OverlayTypeSelectedRef {
    val onOverlayTypeSelected = OverlayView::overlayTypeSelections
}
