/*
 * Sealed root type for the changes the options presenter reduces into state.
 */
package app.options

sealed class OptionsChange
