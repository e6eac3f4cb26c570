/*
 * Immutable value holding a required name, an optional start time and optional untyped texts.
 */
package app.scene3

@Suppress("RedundantVisibility")
data class CollaborativeTeldeDexFragment(
    val name: String,
    val startTime: Double?,
    val texts: List<*>?
)
