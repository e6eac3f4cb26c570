package app.projects.sync

import app.projects.sync.RealmCollaborationRepository.BackgroundSoundUpdateTransaction
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.SingleSource
import io.realm.kotlin.Realm
import kotlinx.coroutines.rx3.rxSingle

/**
 * Runs the write lambda [BackgroundSoundUpdateTransaction] for [projectId] and [project]
 * in a write transaction on the given realm.
 */
class MixerSetupAction(
  private val projectId: ObjectIdParcelable,
  private val project: Project,
) {
  /**
   * Nothing is written until the Single is subscribed. It succeeds once the write transaction
   * commits and fails if the transaction throws.
   */
  fun runInRealm(realm: Realm): SingleSource<Unit> = rxSingle {
    realm.write(
      BackgroundSoundUpdateTransaction(
        projectId = projectId,
        project = project,
      ),
    )
  }
}
