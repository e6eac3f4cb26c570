/*
 * Copies the project's overlay volume into the voice-over volume of the first stored project's
 * audio mixer, in one Realm write returned as an Rx Single.
 */
package app.projects.sync

import app.collections.toRealmInstant
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.colaboration.models.CollaborativeProject
import io.reactivex.rxjava3.core.SingleSource
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import java.util.Date
import kotlinx.coroutines.rx3.rxSingle

/** Sets the voice-over volume of the stored audio mixer, creating the mixer when it is missing. */
class VoiceOverVolumeAction(
  private val repository: RealmCollaborationRepository,
  private val project: Project,
) {
  fun runInRealm(realm: Realm): SingleSource<Unit> = rxSingle {
    realm.write {
      val cp = query<CollaborativeProject>().first().find() ?: return@write
      val mp = findLatest(cp) ?: return@write
      // When no mixer exists, createAudioMixer builds one from project and this single field is
      // not set here.
      if (mp.audiomixer == null) {
        mp.audiomixer = repository.createAudioMixer(project)
      } else {
        mp.audiomixer?.voiceOverVolume = project.audioOverlayVolume
      }
      // Stamped in both branches.
      mp.updatedAt = Date(System.currentTimeMillis()).toRealmInstant()
    }
  }
}
