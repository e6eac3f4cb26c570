package app.audiorecording

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * While recording, pushes the overlay being recorded to the effect subject;
 * otherwise runs a 3-2-1-0 countdown that creates a new overlay.
 */
internal class SubjectPlayerStep(
    private val store: ProjectEditorStore
) : Function<Any, ObservableSource<Any>> {
  override fun apply(it: Any): ObservableSource<Any> {
    // Throws ClassCastException if the trigger item is anything other than Unit.
    it as Unit
    val flow: Observable<Any> = if (store.getState().isRecording) {
      store.effectSubjectOf
          .also {
            // Throws NoSuchElementException when no overlay is marked in progress; SubjectPipeline
            // turns that into ErrorState.
            val active = store.getState().audioOverlays.first { o ->
              o.isRecordingInProgress
            }
            active.let(it::onNext)
          }
      // Emits nothing here; the active overlay reaches listeners only through the effect subject.
      Observable.empty()
    } else {
      Observable.fromArray(3, 2, 1, 0)
          .flatMap(ProjectEditorStore.DelayedIndexMapper).cast(Int::class.javaObjectType)
          .map(ProjectEditorStore.CreateAudioOverlayMapper(store = store))
    }!!
    return flow
  }
}
