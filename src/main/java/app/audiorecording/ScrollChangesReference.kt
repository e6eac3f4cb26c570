/*
 * Maps a recording view to its onScrollChanged observable, so it can be passed as a function
 * value.
 */
package app.audiorecording

import io.reactivex.rxjava3.core.Observable

internal object ScrollChangesReference : (AudioRecordingView) -> Observable<*> {
  override fun invoke(view: AudioRecordingView): Observable<*> = view.onScrollChanged()
}
