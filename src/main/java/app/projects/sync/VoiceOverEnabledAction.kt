/*
 * Copies the project's overlay-enabled flag into the voice-over flag of the first stored project's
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

/** Sets the voice-over flag of the stored audio mixer, creating the mixer when it is missing. */
class VoiceOverEnabledAction(
  private val repository: RealmCollaborationRepository,
  private val project: Project,
) {
  fun runInRealm(realm: Realm): SingleSource<Unit> = rxSingle {
    realm.write {
      // Without a stored project or a live copy of it, nothing is written and updatedAt stays
      // unchanged.
      val cp = query<CollaborativeProject>().first().find() ?: return@write
      val mp = findLatest(cp) ?: return@write
      if (mp.audiomixer == null) {
        mp.audiomixer = repository.createAudioMixer(project)
      } else {
        mp.audiomixer?.voiceOverEnabled = project.audioOverlayEnabled
      }
      // updatedAt is stamped in both branches.
      mp.updatedAt = Date(System.currentTimeMillis()).toRealmInstant()
    }
  }
}
