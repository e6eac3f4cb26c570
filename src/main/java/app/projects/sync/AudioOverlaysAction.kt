/*
 * Replaces the overlay list of the first stored collaborative project in one Realm write, wrapped
 * as an Rx Single that finishes after the commit.
 */
package app.projects.sync

import app.collections.toRealmInstant
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.colaboration.models.CollaborativeAudioClip
import blog.selmetec.data.colaboration.models.CollaborativeProject
import io.reactivex.rxjava3.core.SingleSource
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import java.util.Date
import kotlinx.coroutines.rx3.rxSingle

/**
 * Replaces the stored audio overlay list with clips built from the audio overlays of
 * [project].
 */
class AudioOverlaysAction(
  private val project: Project,
) {
  fun runInRealm(realm: Realm): SingleSource<Unit> = rxSingle {
    realm.write {
      // With no stored project the transaction ends unchanged and updatedAt is not touched.
      val cp = query<CollaborativeProject>().first().find() ?: return@write
      // The list is replaced wholesale, so a project with no overlays clears the stored list.
      cp.audioOverlays = realmListOf(
        *project.audioOverlays.map { CollaborativeAudioClip(it) }.toTypedArray(),
      )
      cp.updatedAt = Date(System.currentTimeMillis()).toRealmInstant()
    }
  }
}
