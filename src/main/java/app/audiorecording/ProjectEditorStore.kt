package app.audiorecording

import app.project.ProjectService
import app.project.data.ProjectRepository
import app.recorder.MicrophoneRecorder
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.timeline.model.AudioOverlayModel
import blog.selmetec.data.cdm.project.AudioOverlay
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ProjectEditorStore(
        private val projectRepository: ProjectRepository,
        private val collaborationServiceProvider: ProjectService,
        private val navigator: ProjectEditorInterface.Navigator) :
        BaseMviStore<AudioRecordingViewState, AudioRecordingAction, AudioRecordingResult>(
        startingState = AudioRecordingFullViewState()) {

    /**
     * Receives the model when a recorder reports it has started.
     */
    private val intentSubjectOf: PublishSubject<AudioOverlayModel> = PublishSubject.create()

    /**
     * Receives the model when a recorder reports a split.
     */
    private val effectSubjectOf: PublishSubject<AudioOverlayModel> = PublishSubject.create()

    /**
     * Holds the current recorder; it is replaced when the countdown reaches zero and finished by
     * FinishRecordingMapper.
     */
    var editSession: MicrophoneRecorder? = null

    // Passes only while no recording is in progress
    private class NotRecordingPredicate(private val store: ProjectEditorStore) : Predicate<Unit> {
        override fun test(it: Unit): Boolean {
            return !store.state.isRecording
        }
    }

    // Stores the overlays, updates the project duration and then reloads the project
    private class UpdateDurationsChain(private val store: ProjectEditorStore) : Function<Unit, ObservableSource<out Any>> {
        override fun apply(it: Unit): ObservableSource<out Any> {
            // State is read when the chain runs, not when it is built; throws if no project is
            // loaded. The overlays are stored first, then the duration, then the project is
            // fetched again.
            return store.projectRepository.updateAudioOverlays(store.state.project!!.id, store.state.audioOverlays.map { it.overlay })
                    .flatMap(UpdateDurationStep(store))
                    .toObservable()
                    .flatMap(FetchProjectStep(store))
        }

        private class UpdateDurationStep(private val store: ProjectEditorStore) : Function<Unit, SingleSource<Unit>> {
            override fun apply(it: Unit): SingleSource<Unit> {
                return store.projectRepository.updatePreviousProjectDuration(store.state.project!!.id,
                        store.state.project!!.durationIncludingBlankWithOverlay)
            }
        }

        private class FetchProjectStep(private val store: ProjectEditorStore) : Function<Unit, ObservableSource<out Any>> {
            override fun apply(it: Unit): ObservableSource<out Any> {
                return store.collaborationServiceProvider.fetchProject(store.state.project!!.id)
            }
        }
    }

    private class FinishRecordingMapper(private val store: ProjectEditorStore) : Function<AudioOverlayModel, ObservableSource<AudioOverlayModel>> {
        override fun apply(model: AudioOverlayModel): ObservableSource<AudioOverlayModel> {
            // Keeps this order: the finishing flag is set before finish is called. With no session
            // both calls are skipped and the model still passes through.
            store.editSession?.setFinishing(true)
            store.editSession?.finish()
            return Observable.just(model)
        }
    }

    // Once the presenter's view is attached, closes the screen on the main thread
    private class CloseOnRequestMapper(private val presenter: BaseMviPresenter, private val store: ProjectEditorStore) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // Any other value passes through untouched. The close runs in its own subscription, so
            // this stream does not wait for the view.
            if (it is CloseRequested) {
                // The subscription is tied to the presenter's disposables; when they are null, the
                // argument is never evaluated and no close is scheduled.
                presenter.disposables?.add(Observable.just(it)
                        .flatMap(AwaitViewAttachedMapper(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CloseConsumer(store), ErrorLoggingConsumer))
            }
            return Observable.just(it)
        }

        private class AwaitViewAttachedMapper(private val presenter: BaseMviPresenter) : Function<Any, ObservableSource<Any>> {
            override fun apply(value: Any): ObservableSource<Any> {
                // Waits for the first true from viewAttached; if the view never attaches, nothing
                // is emitted.
                return presenter.viewAttached().filter(IsTruePredicate).firstElement().map(ReplaceWithValueMapper(value)).toObservable()
            }
        }

        private class ReplaceWithValueMapper(private val value: Any) : Function<Boolean, Any> {
            override fun apply(b: Boolean): Any {
                return value
            }
        }

        private class CloseConsumer(private val store: ProjectEditorStore) : Consumer<Any> {
            override fun accept(it: Any) {
                store.navigator.close()
            }
        }
    }

    /**
     * Turns a failure into an ErrorState item so the stream keeps running instead of terminating.
     */
    private class ClipErrorWrapMapper(val value: Any) : Function<Throwable, Any> {
        override fun apply(it: Throwable): Any {
            return ErrorState(it)
        }
    }

    private class ClipWrapMapper() : Function<Any, Any> {
        override fun apply(it: Any): Any {
            // A non-AudioOverlayModel throws here, and LoadClipWithFallback turns that into an
            // ErrorState.
            val draft = it as AudioOverlayModel
            return AudioOverlayPreloaded(draft)
        }
    }

    private class ClipSwitchMapper(val store: ProjectEditorStore) : Function<Any, ObservableSource<out Any>> {
        override fun apply(it: Any): ObservableSource<out Any> {
            return Observable.just(it as AudioOverlayModel)
                    .switchMap(ResetSessionStep(store))
        }
    }


    /**
     * Turns a failure into an ErrorState item so the stream keeps running instead of terminating.
     */
    private class ErrorWrapMapper(val value: Any) : Function<Throwable, Any> {
        override fun apply(it: Throwable): Any {
            return ErrorState(it)
        }
    }

    private class ProjectWrapMapper() : Function<Any, Any> {
        override fun apply(it: Any): Any {
            val project = it as Project
            return ProjectSelected(project)
        }
    }

    private class ProjectByIdFlatMapper(val store: ProjectEditorStore) : Function<Any, ObservableSource<out Project>> {
        override fun apply(it: Any): ObservableSource<out Project> {
            return store.projectRepository.getProjectById(it as ObjectIdParcelable).toObservable()
        }
    }

    // Emits the idle state right away and its reset after the given delay
    private class DelayedViewStateMapper(private val delayMillis: Long) : Function<Any, ObservableSource<out Any>> {
        override fun apply(viewState: Any): ObservableSource<out Any> {
            if (viewState is IdleBooleanState) {
                // With a delay of 2000 the given state is emitted at once and
                // IdleBooleanState(false) follows 2 s later.
                return Observable.timer(delayMillis, TimeUnit.MILLISECONDS).map(TimerMapper(viewState)).startWithItem(viewState)
            } else {
                return Observable.just(viewState)
            }
        }

        private class TimerMapper(private val viewState: Any) : Function<Long, Any> {
            override fun apply(o: Long): Any {
                return IdleBooleanState(false)
            }
        }
    }

    // The Expand* mappers follow a matching result with a reset state
    private class ExpandRecordingState() : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // Emits the result first, then the reset state.
            return if (it is AudioOverlayPreloaded) {
                Observable.fromIterable(listOf(it, OptionalBooleanState(false)))
            } else
                Observable.just(it)
        }
    }
    private class ExpandNullState() : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // Emits the incoming state first, then OptionalBooleanState(null).
            return if (it is OptionalBooleanState) {
                Observable.fromIterable(listOf(it, OptionalBooleanState(null)))
            } else
                Observable.just(it)
        }
    }

    private class ExpandCancelState() : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // An IntState is followed by OptionalBooleanState(false).
            return if (it is IntState) {
                Observable.fromIterable(listOf(it, OptionalBooleanState(false)))
            } else
                Observable.just(it)
        }
    }

    private class ExpandSaveState() : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // A loaded overlay is followed by OptionalBooleanState(true).
            return if (it is AudioOverlayLoaded) {
                Observable.fromIterable(listOf(it, OptionalBooleanState(true)))
            } else {
                Observable.just(it)
            }
        }
    }

    private class ExpandDraftState() : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            return if (it is OptionalBooleanState) {
                Observable.fromIterable(listOf(it, OptionalBooleanState(null)))
            } else {
                Observable.just(it)
            }
        }
    }



    private class ExpandAssetState() : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            return if (it is OptionalBooleanState) {
                Observable.fromIterable(listOf(it, OptionalBooleanState(null)))
            } else {
                Observable.just(it)
            }
        }
    }

    private class LoadProjectWithFallback(val value: Any, private val store: ProjectEditorStore) : Function<Any, ObservableSource<out Any>> {
        override fun apply(it: Any): ObservableSource<out Any> {
            // Loads by the captured value and ignores the incoming item; failures become an
            // ErrorState item.
            return Observable.just(value)
                    .flatMap(ProjectByIdFlatMapper(store))
                    .map(ProjectWrapMapper())
                    .onErrorReturn(ErrorWrapMapper(value))
        }
    }

    private class LoadClipWithFallback(val value: Any, private val store: ProjectEditorStore) : Function<Any, ObservableSource<out Any>> {
        override fun apply(it: Any): ObservableSource<out Any> {
            // Uses the captured value, not the incoming item, and turns failures into an
            // ErrorState.
            return Observable.just(value)
                    .flatMap(ClipSwitchMapper(store))
                    .map(ClipWrapMapper())
                    .onErrorReturn(ClipErrorWrapMapper(value))
        }
    }

    /**
     * Each of these Ref objects selects one view stream for the store to bind.
     */
    private object UserScrollingRef : (AudioRecordingView) -> Observable<*> {
        override fun invoke(view: AudioRecordingView): Observable<*> = view.isUserScrolling()
    }

    private object SaveClickRef : (AudioRecordingView) -> Observable<*> {
        override fun invoke(view: AudioRecordingView): Observable<*> = view.onSaveClick()
    }

    private object StartRecordingRef : (AudioRecordingView) -> Observable<*> {
        override fun invoke(view: AudioRecordingView): Observable<*> = view.onStartRecordingClick()
    }

    private object ProgressUpdatesRef : (AudioRecordingView) -> Observable<*> {
        override fun invoke(view: AudioRecordingView): Observable<*> = view.onPlayerProgressUpdates()
    }

    // Countdown step: delays each index by (3 - index) seconds
    private object DelayedIndexMapper : Function<Any, ObservableSource<*>> {

        override fun apply(o: Any): ObservableSource<*> {
            return delayedIndex(o as Int)
        }

        /**
         * Delays index n by 3 - n seconds, so 3, 2, 1 and 0 arriving together come out one second
         * apart: 3 at 0 s, 2 at 1 s, 1 at 2 s, 0 at 3 s.
         */
        private fun delayedIndex(it: Int): Observable<Int> = Observable.just(it).delay(3 - it.toLong(), TimeUnit.SECONDS)
    }

    // When the countdown reaches zero, creates a new overlay and starts a fresh recorder for it
    private class CreateAudioOverlayMapper(private val store: ProjectEditorStore) : Function<Int, IntState> {
        override fun apply(it: Int): IntState {
            // Only index 0 starts a recording; every other index passes through as an IntState.
            return if (it == 0) {
                // The new overlay starts at the current playhead position.
                val overlay = AudioOverlay.createNew(store.state.project!!.id).copy(startAt = store.state.position)
                val model = AudioOverlayModel(overlay, true)
                // Stops any earlier recorder before replacing it, so two recorders never run at
                // once.
                store.editSession?.stop()
                store.editSession = MicrophoneRecorder(OverlayCallbackAdapter(store, model), false)
                // The split length is whatever remains of the project after the overlay start; a
                // duration of 60 000 and a start of 15 000 give 45 000.
                store.editSession?.setSplitDuration(store.state.project!!.durationIncludingBlankWithOverlay - model.overlay.startAt)
                // Records into the overlay asset's local path.
                store.editSession?.start(model.overlay.asset.localPath)
                IntState(it)
            } else
                IntState(it)

        }

        private class OverlayCallbackAdapter(private val store: ProjectEditorStore, private val model: AudioOverlayModel) : MicrophoneRecorder.RecorderCallback {
            /**
             * Both callbacks push into PublishSubjects, which do not replay, so a model emitted
             * before anyone subscribes is lost.
             */
            override fun onStarted() {
                store.intentSubjectOf.onNext(model)
            }

            override fun onSplit() {
                store.effectSubjectOf.onNext(model)
            }
        }

    }

}
