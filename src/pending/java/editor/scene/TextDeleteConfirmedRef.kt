package editor.scene

internal object TextDeleteConfirmedRef {
    /**
     * Unbound reference to OverlayView.onTextDeleteConfirmed; callers pass the view as receiver.
     */
    val onTextDeleteConfirmed = OverlayView::onTextDeleteConfirmed
}
