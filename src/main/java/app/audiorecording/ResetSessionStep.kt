package app.audiorecording

import app.timeline.model.AudioOverlayModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Shuts down and clears the current edit session, then emits the overlay
 * with its recording flag cleared.
 */
internal class ResetSessionStep(
    private val store: ProjectEditorStore
) : Function<AudioOverlayModel, ObservableSource<AudioOverlayModel>> {
  override fun apply(overlay: AudioOverlayModel): ObservableSource<AudioOverlayModel> {
    // The order is pause, release, stop, then clear. Each call is skipped when no session is set,
    // so reset on an idle store only emits.
    store.editSession?.pause()
    store.editSession?.release()
    store.editSession?.stop()
    store.editSession = null
    return Observable.just(overlay!!.copy(isRecordingInProgress = false))
  }
}
