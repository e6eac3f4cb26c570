package editor.scene

/**
 * Unbound reference to OverlayView.menuActionClicks; callers pass the view as receiver.
 */
internal object SaveRef {
    val onSave = OverlayView::menuActionClicks
}
