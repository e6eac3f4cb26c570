/*
 * Insert payload for a URL detail, where type and url are required non-null strings.
 */
package app.collab.input

data class CollaborativeUrlDetailInsertInput(
  val type: String,
  val url: String
)
