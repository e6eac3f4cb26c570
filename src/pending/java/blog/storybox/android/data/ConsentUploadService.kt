/*
 * Uploads a file as a job step. The "path" extra names the file, and "sync_id" (empty when absent)
 * is sent through restDataSource along with the file's encoded bytes and detected orientation. The
 * Single emits the response's isSuccessful. A file that no longer exists yields true with no
 * request.
 */
package blog.storybox.android.data

import android.app.job.JobParameters
import blog.storybox.android.media.MediaUtils
import blog.storybox.android.remote.rest.RestDataSource
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

class ConsentUploadService : ConsentUploadJob() {

  @Inject
  internal lateinit var restDataSource: RestDataSource

  override fun shouldReschedule(): Boolean {
    return true
  }

  override fun startUpload(params: JobParameters): Single<Boolean> {
    val file = File(params.extras.getString("path"))
    val syncId = params.extras.getString("sync_id", "")

    // flatMap defers the existence check and encoding until subscription.
    return Single.just(true).flatMap {
      if (!file.exists()) {
        return@flatMap Single.just(true)
      }

      val videoBytes = MediaUtils.encodeFile(file)
      val orientation = MediaUtils.orientationOf(videoBytes)

      restDataSource
          .upload(syncId, videoBytes, orientation, file)
          .map { it.isSuccessful }
    }
  }

  override fun onUploadFinished(b: Boolean) {

  }
}
