/*
 * Immutable pair of a URL and its type string.
 */
package app.scene3

data class CollaborativeUrlDetailFragment(
  val type: String,
  val url: String,
)
