/*
 * Builds RxJava function objects that turn camera events into results for CameraSceneViewModel.
 * Each ...ActionInner starts from its captured value and flatMaps it through a Source that does
 * the work, often lazily through Observable.fromCallable. A Mapper then turns the output into a
 * result such as Idle, Progress, SceneSelection or SceneEvent, and onErrorReturn turns any
 * throwable into Error. Because failures become an item inside the inner stream, a failed action
 * ends only that inner observable, and an outer flatMap such as IdleAction keeps receiving events.
 * The Callable tasks read the view model's state and customCamera only when they are called.
 */
package app.camera3

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.Callable
import kotlin.jvm.internal.FunctionReferenceImpl
import resources.StringIds

/**
 * Callable reference to CameraStateSource.onPausedState with one receiver argument, so it can be passed
 * where a (CameraStateSource) -> Observable is expected.
 */
internal object OnPausedStateReference : Function1<CameraStateSource, Observable<*>> {

    /**
     * Returns the source's upload event stream as it is, typed Observable<*>, so callers must cast
     * its items.
     */
    override fun invoke(events: CameraStateSource): Observable<*> =
        events.uploadEvents()
}

class IdleSource : Function<Any, ObservableSource<out Any>> {

    /**
     * A non-Unit input fails the cast with ClassCastException; inside IdleActionInner's flatMap
     * this becomes an error and is emitted as Error, not Idle.
     */
    override fun apply(it: Any): ObservableSource<out Any> =
        Observable.just(it as Unit)
}

class IdleMapper : Function<Any, Any> {

    /**
     * Discards the Unit and always yields the same Idle singleton, so an Idle result carries no
     * data.
     */
    override fun apply(it: Any): Any =
        Idle.INSTANCE
}

class IdleErrorHandler(private val value: Any) : Function<Throwable, Any> {

    /**
     * Wraps the throwable so the inner stream emits one Error item and then completes instead of
     * ending with onError.
     */
    override fun apply(it: Throwable): Any =
        Error(it)
}

class IdleActionInner(private val value: Any) : Function<Any, ObservableSource<Any>> {

    /**
     * Uses the captured value, not it; IdleAction passes the same object for both, so the outcome
     * is the same.
     */
    override fun apply(it: Any): ObservableSource<Any> =
        Observable.just(value).flatMap(IdleSource()).map(IdleMapper()).onErrorReturn(IdleErrorHandler(value))
}

class IdleAction : Function<Any, ObservableSource<Any>> {

    /**
     * The inner chain has already replaced errors with Error, so one failing event cannot end this
     * outer stream.
     */
    override fun apply(value: Any): ObservableSource<Any> =
        Observable.just(value).flatMap(IdleActionInner(value))
}

internal class StopCameraTask(private val presenter: CameraSceneViewModel) : Callable<Unit> {

    /**
     * call() delegates here, so the camera is stopped each time the task is called, and the caller
     * receives Unit.
     */
    fun stopCamera() {
        presenter.customCamera.stop()
    }

    override fun call() {
        stopCamera()
    }
}

class ZoomSource(private val presenter: CameraSceneViewModel) : Function<Any, ObservableSource<out Any>> {

    override fun apply(it: Any): ObservableSource<out Any> {
        // toInt truncates, so 2.7 becomes 2; a non-Number input throws, and the exception is
        // emitted as Error.
        val intValue = (it as Number).toInt()
        // fromCallable runs the callable only on subscription, and its exceptions reach
        // ZoomErrorHandler.
        return Observable.fromCallable(CustomZoomLabelCallable(intValue, presenter))
    }
}

class ZoomMapper : Function<Any, Any> {

    /**
     * ZoomTask must yield a ZoomLevelState. Any other value throws here and is reported as an
     * ErrorResult.
     */
    override fun apply(it: Any): Any =
        it as ZoomLevelState
}

class ZoomErrorHandler(private val value: Any) : Function<Throwable, Any> {

    override fun apply(it: Throwable): Any =
        Error(it)
}

class ZoomActionInner(
    private val value: Any,
    private val presenter: CameraSceneViewModel
) : Function<Any, ObservableSource<Any>> {

    /**
     * The incoming it is ignored; the captured value is the one that gets converted.
     */
    override fun apply(it: Any): ObservableSource<Any> =
        Observable.just(value).flatMap(ZoomSource(presenter)).map(ZoomMapper())
            .onErrorReturn(ZoomErrorHandler(value))
}

internal object OnRecordClickReference : Function1<CameraStateSource, Observable<*>> {

    /**
     * Returns the source's exposure event stream unchanged.
     */
    override fun invoke(events: CameraStateSource): Observable<*> =
        events.exposureEvents()
}

class SelectionSource(private val presenter: CameraSceneViewModel) : Function<Any, ObservableSource<out Any>> {

    override fun apply(it: Any): ObservableSource<out Any> {
        // Same truncation as ZoomSource: 1.9 becomes index 1.
        val intValue = (it as Number).toInt()
        return Observable.fromCallable(CameraSceneViewModel.ZoomLevelCallable(intValue, presenter))
    }
}

class SelectionMapper : Function<Any, Any> {

    /**
     * The callable's result must be an Int; it is wrapped in Progress, and a value of any other
     * type becomes Error.
     */
    override fun apply(it: Any): Any =
        Progress(it as Int)
}

class SelectionErrorHandler(private val value: Any) : Function<Throwable, Any> {

    override fun apply(it: Throwable): Any =
        Error(it)
}

class SelectionActionInner(
    private val value: Any,
    private val presenter: CameraSceneViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> =
        Observable.just(value).flatMap(SelectionSource(presenter)).map(SelectionMapper())
            .onErrorReturn(SelectionErrorHandler(value))
}

internal class ToggleRecordingTask(private val presenter: CameraSceneViewModel) : Callable<Unit> {

    fun toggleRecording() {
        // State is read when the task runs, not when it is built: true stops recording and false
        // starts it.
        if (presenter.getState().isRecording) {
            presenter.customCamera.stopRecording()
        } else {
            presenter.customCamera.startRecording()
        }
    }

    override fun call() {
        toggleRecording()
    }
}

class OpenSceneSource : Function<Any, ObservableSource<out Any>> {

    /**
     * Only Unit passes; other inputs are emitted as Error through OpenSceneErrorHandler.
     */
    override fun apply(it: Any): ObservableSource<out Any> =
        Observable.just(it as Unit)
}

class OpenSceneMapper(private val presenter: CameraSceneViewModel) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        // A null sceneId throws NullPointerException here; because this runs inside map, it is
        // emitted as Error.
        val sceneId = presenter.getState().sceneId!!
        val orientation = presenter.getState().orientation
        return SceneSelection(sceneId, orientation)
    }
}

class OpenSceneErrorHandler(private val value: Any) : Function<Throwable, Any> {

    override fun apply(it: Throwable): Any =
        Error(it)
}

class OpenSceneActionInner(
    private val value: Any,
    private val presenter: CameraSceneViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> =
        Observable.just(value).flatMap(OpenSceneSource()).map(OpenSceneMapper(presenter))
            .onErrorReturn(OpenSceneErrorHandler(value))
}

internal object ToggleOnMapper : Function<Unit, Toggle> {

    /**
     * Ignores its input: every event yields Toggle(true), while ToggleOffMapper yields
     * Toggle(false).
     */
    override fun apply(unit: Unit): Toggle =
        Toggle(true)
}

class LoadSceneSource(private val presenter: CameraSceneViewModel) : Function<Any, ObservableSource<out Any>> {

    override fun apply(it: Any): ObservableSource<out Any> {
        val sceneRepository = presenter.sceneRepository
        // Evaluated inside flatMap, so a missing sceneId becomes an Error item instead of ending
        // the outer stream.
        val sceneId = presenter.getState().sceneId!!
        // Each item from the repository stream becomes one SceneEvent; if the stream emits
        // nothing, the action produces no result.
        return sceneRepository.getSceneById(sceneId).toObservable()
    }
}

class LoadSceneMapper : Function<Any, Any> {

    /**
     * Items must be Scene; any other type fails the cast and is emitted as Error.
     */
    override fun apply(it: Any): Any =
        SceneEvent(it as Scene)
}

class LoadSceneErrorHandler(private val value: Any) : Function<Throwable, Any> {

    override fun apply(it: Throwable): Any =
        Error(it)
}

class LoadSceneActionInner(
    private val value: Any,
    private val presenter: CameraSceneViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> =
        Observable.just(value).flatMap(LoadSceneSource(presenter)).map(LoadSceneMapper())
            .onErrorReturn(LoadSceneErrorHandler(value))
}

internal object ToggleOffMapper : Function<Unit, Toggle> {

    override fun apply(unit: Unit): Toggle =
        Toggle(false)
}

class RecordSource(private val presenter: CameraSceneViewModel) : Function<Any, ObservableSource<out Any>> {

    /**
     * Ignores the input; the recording toggle runs only when the inner stream subscribes.
     */
    override fun apply(it: Any): ObservableSource<out Any> =
        Observable.fromCallable(ToggleRecordingTask(presenter))
}

class RecordMapper : Function<Any, Any> {

    /**
     * The Unit from ToggleRecordingTask holds no outcome, so a successful toggle maps to Idle.
     */
    override fun apply(it: Any): Any =
        Idle.INSTANCE
}

class RecordErrorHandler(private val value: Any) : Function<Throwable, Any> {

    override fun apply(it: Throwable): Any =
        Error(it)
}

class RecordActionInner(
    private val value: Any,
    private val presenter: CameraSceneViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> =
        Observable.just(value).flatMap(RecordSource(presenter)).map(RecordMapper())
            .onErrorReturn(RecordErrorHandler(value))
}

internal object OnResetClickReference : Function1<CameraStateSource, Observable<*>> {

    /**
     * Returns the source's zoom event stream.
     */
    override fun invoke(events: CameraStateSource): Observable<*> =
        events.zoomEvents()
}

class ResetZoomSource(private val presenter: CameraSceneViewModel) : Function<Any, ObservableSource<out Any>> {

    /**
     * ResetCameraTask runs on subscription, and ResetZoomMapper discards its return value.
     */
    override fun apply(it: Any): ObservableSource<out Any> =
        Observable.fromCallable(ResetCameraTask(presenter))
}

// After a reset the zoom label shows the factor 1.0 at index 0.
class ResetZoomMapper(private val presenter: CameraSceneViewModel) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        // The resource string is fetched again on every emission.
        val string = presenter.context.getString(StringIds.zoomLevel)
        // String.format uses the default locale, so a "%.1f" pattern gives "1.0" in English and
        // "1,0" in German.
        val label = String.format(string, 1.0f)
        return ZoomLevelState(0, label)
    }
}
