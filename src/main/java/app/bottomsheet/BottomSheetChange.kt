/*
 * Sealed base for changes; reduce's when must cover every subclass.
 */
package app.bottomsheet

sealed class BottomSheetChange
