package editor.scene

internal object TextDeleteConfirmedRef {
    /**
     * Unbound reference to the view's text delete confirmations (the delete picked in the text
     * overlay's delete-or-close sheet); callers pass the view as receiver.
     */
    val onTextDeleteConfirmed = OverlayView::textOverlayOptionResults
}
