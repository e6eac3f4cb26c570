/*
 * Holds a clip's file name, id and offset, plus optional deleted flag, duration and URL details.
 */
package app.scene3

data class CollaborativeAudioClipsFragment(
  val deleted: Boolean?,
  val duration: Double?,
  val fileName: String,
  val id: String,
  val offset: Double,
  val urlDetails: UrlDetails?
) {
  data class UrlDetails(
    val __typename: String,
    val collaborativeUrlDetailFragment: CollaborativeUrlDetailFragment
  )
}
