package editor.scene

/**
 * Unbound reference to OverlayView.previousClicks; callers pass the view as receiver.
 */
internal object PreviousSceneRef {
    val onPreviousScene = OverlayView::previousClicks
}
