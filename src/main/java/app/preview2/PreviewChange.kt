package app.preview2

/**
 * Base of the changes the full-screen preview presenter reduces; the Java states pass a null marker.
 */
abstract class PreviewChange(marker: Any? = null)
