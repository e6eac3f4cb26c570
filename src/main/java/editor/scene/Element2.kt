package editor.scene

/**
 * Sealed, so a when over Element2 can be exhaustive within this module.
 */
sealed class Element2
