/*
 * Immutable value holding a transition's duration, name and numeric id.
 */
package app.scene3

data class CollaborativeTransitionFragment(
  val duration: Double,
  val name: String,
  val transitionId: Int,
)
