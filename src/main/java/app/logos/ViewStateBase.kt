/*
 * Sealed root for the logo states, so every subclass sits in this package.
 */
package app.logos

@Suppress("unused")
sealed class ViewStateBase
