/*
 * Sealed root of the changes the full-screen video reducer applies.
 */
package app.videofullscreen

sealed class FullScreenChange {
}
