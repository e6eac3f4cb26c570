/*
 * Writes the project's scene volume into the audio mixer of the first stored collaborative
 * project, in one Realm write wrapped as an Rx Single.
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

/** Sets the video volume of the stored audio mixer, creating the mixer when it is missing. */
class SceneVolumeAction(
  private val repository: RealmCollaborationRepository,
  private val project: Project,
) {
  fun runInRealm(realm: Realm): SingleSource<Unit> = rxSingle {
    realm.write {
      val cp = query<CollaborativeProject>().first().find() ?: return@write
      // findLatest gives the live instance of cp for this transaction; if it returns null, the
      // write ends unchanged.
      val mp = findLatest(cp) ?: return@write
      // A missing mixer is created whole from project instead of having one field set.
      if (mp.audiomixer == null) {
        mp.audiomixer = repository.createAudioMixer(project)
      } else {
        mp.audiomixer?.videoVolume = project.audioSceneVolume
      }
      mp.updatedAt = Date(System.currentTimeMillis()).toRealmInstant()
    }
  }
}
