package app.facedetect

/**
 * Sealed, so the when in reduce covers every change without an else.
 */
sealed class ViewChange
