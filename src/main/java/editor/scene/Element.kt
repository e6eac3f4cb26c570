package editor.scene

/**
 * Sealed, so a when over Element can be exhaustive within this module.
 */
sealed class Element
