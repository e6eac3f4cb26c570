package app.videos

import io.reactivex.rxjava3.core.Observable

/**
 * Selects the view's share-from-cloud stream and can be passed as a function reference.
 */
internal object ShareFromCloudReference : (VideoFragmentView) -> Observable<Any> {
  override operator fun invoke(p0: VideoFragmentView): Observable<Any> = p0.onShareFromCloud()
}
