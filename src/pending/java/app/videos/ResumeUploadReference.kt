/*
 * Function object that returns the onResumeUpload stream of a VideoFragmentView.
 */
package app.videos

import io.reactivex.rxjava3.core.Observable

internal object ResumeUploadReference : (VideoFragmentView) -> Observable<Any> {
  override operator fun invoke(p0: VideoFragmentView): Observable<Any> = p0.onResumeUpload()
}
