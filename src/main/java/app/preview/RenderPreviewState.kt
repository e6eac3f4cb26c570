package app.preview

/**
 * Base of the changes the render preview presenter reduces; the Java states pass a null marker.
 */
abstract class RenderPreviewState(marker: Any? = null)
