/*
 * Holds one project record as immutable data; seven fields are non-null (_id, _partition,
 * companyId, createdAt, name, orientation, templateName) and the rest may be null. Each nested
 * wrapper pairs a __typename string with one fragment: opener, closer and each scene wrap a
 * SceneFragment, while thumbnail, audio mixer and audio overlays wrap their own fragment types.
 */
package app.scene3

import java.util.Date

import org.mongodb.kbson.BsonObjectId

data class ProjectFragment(
  val _id: BsonObjectId,
  val _partition: String,
  val alminTest: String?,
  val backgroundSound: String?,
  val closer: Closer?,
  val companyId: String,
  val createdAt: Date,
  val logo: String?,
  val name: String,
  val opener: Opener?,
  val orientation: String,
  val projectDescription: String?,
  val scenes: List<Scene>?,
  val templateName: String,
  val thumbnail: Thumbnail?,
  val title: String?,
  val updatedAt: Date?,
  val audiomixer: Audiomixer?,
  val audioOverlays: List<AudioOverlay>?
) {
  data class Closer(
    val __typename: String,
    val sceneFragment: SceneFragment
  )

  data class Opener(
    val __typename: String,
    val sceneFragment: SceneFragment
  )

  data class Scene(
    val __typename: String,
    val sceneFragment: SceneFragment
  )

  data class Thumbnail(
    val __typename: String,
    val collaborativePlaceHolderFragment: CollaborativePlaceHolderFragment
  )

  data class Audiomixer(
    val __typename: String,
    val collaborativeAudioMixer: CollaborativeAudioMixer
  )

  data class AudioOverlay(
    val __typename: String,
    val collaborativeAudioClipsFragment: CollaborativeAudioClipsFragment
  )
}
