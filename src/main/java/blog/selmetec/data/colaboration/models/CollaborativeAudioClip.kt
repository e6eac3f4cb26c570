/*
 * Embedded Realm record of an audio overlay for collaboration, filled from an AudioOverlay with
 * its timings scaled down by 1,000,000.
 */
package blog.selmetec.data.colaboration.models

import blog.selmetec.data.cdm.project.AudioOverlay
import io.realm.kotlin.types.EmbeddedRealmObject

class CollaborativeAudioClip() : EmbeddedRealmObject {
  var deleted: Boolean? = null
  var fileName: String = ""
  var offset: Double = 0.0
  var duration: Double? = null
  var urlDetails: CollaborativeUrlDetails? = null

  var id: String = ""

  constructor(audioOverlay: AudioOverlay) : this() {
    // Duration stays null when the asset has no metadata; a duration of 2_500_000 becomes 2.5.
    duration = audioOverlay.asset.metadata?.let { it.duration.toDouble() / 1_000_000 }
    fileName = audioOverlay.asset.localFile.name
    id = audioOverlay.id
    // The start time is scaled by the same factor as the duration.
    offset = audioOverlay.startAt.toDouble() / 1_000_000
    urlDetails = CollaborativeUrlDetails(audioOverlay.asset)
  }
}
