package app.camera3

import android.content.Intent
import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData
import blog.selmetec.android.features.main.projects.camera.CameraData
import blog.selmetec.android.features.main.projects.camera.finishedrecording.FinishedRecordingData
import app.injection.LayoutIds
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.Callable
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.abs
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.state2.ItemState

class CameraSceneViewModel {

    /**
     * Typed reference to CameraStateSource.onImportMedia. Arity 1 is the receiver, and the
     * descriptor string must match the method.
     */
    private class OnImportMediaReference
        : FunctionReferenceImpl(1, CameraStateSource::class.java, "onImportMedia", "onImportMedia()Lio/reactivex/rxjava3/core/Observable;", 0), (CameraStateSource) -> Observable<*> {
        companion object {
            val instance = OnImportMediaReference()
        }

        override fun invoke(p1: CameraStateSource): Observable<*> {
            return p1.onImportMedia()
        }
    }


    private class IntentExtractor private constructor()
        : Function<ItemState, Intent> {

        override fun apply(item: ItemState): Intent {
            // Throws ClassCastException if the payload is not an Intent.
            return item.payload as Intent
        }

        companion object {
            val instance = IntentExtractor()
        }
    }

    // Accepts successful results (-1) of the import-media request.
    private class ImportResultPredicate(
            private val viewModel: CameraSceneViewModel
    ) : Predicate<ItemState> {

        override fun test(item: ItemState): Boolean {
            // The request code is looked up from resources on every result.
            return item.resultCode == -1 &&
                    item.requestCode == viewModel.context.resources.getInteger(LayoutIds.importMediaRequestCode)
        }
    }

    private class ImportMediaDataMapper(
            private val viewModel: CameraSceneViewModel
    )
        : Function<Intent, ImportMediaData> {
        override fun apply(intent: Intent): ImportMediaData {
            val cameraViewState = viewModel.state as CameraFullViewState
            // Both !! throw if the state has no scene or the result intent has no data URI.
            val scene = cameraViewState.scene!!
            val mediaUri = intent.data!!
            val type = viewModel.context.contentResolver.getType(intent.data!!)
            // A type the resolver cannot report counts as not an image.
            val isImage = type != null && type.contains("image/")
            val orientation = (viewModel.state as CameraFullViewState).orientation
            return ImportMediaData(scene, mediaUri, isImage, true, orientation)
        }

    }

    private class ImportMediaHandler(
            private val presenter: BaseMviPresenter, private val viewModel: CameraSceneViewModel)
        : Function<Any, Observable<*>> {
        override fun apply(event: Any): Observable<*> {
            if (event is ImportMediaEvent) {
                // With ?. the whole argument, subscribe included, is skipped when there are no
                // view disposables, so no navigation happens in that case.
                presenter.getViewDisposables()?.add(Observable.just<Any>(event)
                        .flatMap(ImportFirstValueFunction(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ImportMediaNavigator(viewModel), ErrorLoggingConsumer.instance))
            }
            // The event is passed on unchanged whatever the side subscription does, so downstream
            // still sees every event.
            return Observable.just(event)
        }

    }

    private class ImportFirstValueFunction(
            private val presenter: BaseMviPresenter)
        : Function<Any, ObservableSource<*>> {
        @Throws(Exception::class)
        override fun apply(event: Any): ObservableSource<*> {
            // Holds the event until the attached subject first reports true. firstElement then
            // completes, so each event causes at most one navigation. If the view never attaches,
            // nothing is emitted.
            return presenter.getAttachedSubject()
                    .filter(IsTruePredicate.instance)
                    .firstElement()
                    .map(ImportConstantValueFunction(event))
                    .toObservable()
        }

        private class ImportConstantValueFunction(
                private val value: Any)
            : Function<Boolean, Any> {
            @Throws(Exception::class)
            override fun apply(isAttached: Boolean): Any {
                // The attach flag is dropped and the original event is re-emitted.
                return value
            }
        }
    }

    private class ImportMediaNavigator(
            private val viewModel: CameraSceneViewModel)
        : Consumer<Any> {
        @Throws(Exception::class)
        override fun accept(importMediaEvent: Any) {
            val navController = viewModel.navigator.navController()
            val action = MainNavDirections.actionCameraFragmentToImportMediaFragment((importMediaEvent as ImportMediaEvent).importMediaData)
            navController.navigate(action)
        }

    }


    private class VirtualBackgroundMapper(
            private val presenter: BaseMviPresenter,
            private val viewModel: CameraSceneViewModel)
        : Function<Any, ObservableSource<*>> {
        @Throws(Exception::class)
        override fun apply(event: Any): ObservableSource<*> {
            if (event is SceneEvent) {
                presenter.getViewDisposables()?.add(Observable.just<Any>(event)
                        .flatMap(WaitForFlash(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(VirtualBackgroundConsumer(viewModel), ErrorLoggingConsumer.instance))
            }
            return Observable.just(event)
        }

        private class VirtualBackgroundConsumer(
                private val viewModel: CameraSceneViewModel)
            : Consumer<Any> {
            @Throws(Exception::class)
            override fun accept(event: Any) {
                val sceneEvent = event as SceneEvent
                // The overlay background is cleared when the scene has none or a consent video is
                // being recorded. Otherwise the thumbnail is loaded asynchronously into the shared
                // target.
                if (sceneEvent.scene.virtualBackground == null || (viewModel.state as CameraFullViewState).consentVideo) {

                    val customCamera = viewModel.customCamera
                    val overlay = customCamera.graphicOverlay()
                    // A camera without a graphic overlay is skipped.
                    overlay?.setVirtualBackground(null)
                } else {
                    viewModel.picasso.load(sceneEvent.scene.virtualBackground?.asset?.thumbnailUri)
                            .into(viewModel.picassoTarget)
                }
            }
        }
    }

    // Levels below 100 scale the lower bound of the zoom range, the others the upper bound.
    private class ZoomLevelCallable(
            private val zoomLevel: Int,
            private val viewModel: CameraSceneViewModel)
        : Callable<Int> {
        @Throws(Exception::class)
        override fun call(): Int {
            // The distance from 100 is the percentage applied to one bound. For example, 150 gives
            // 50, so an upper bound of 10 yields setZoom(5). 40 gives 60, so a lower bound of 1
            // yields 0.6, which toInt truncates to 0. Exactly 100 always sets zoom 0.
            val abs = abs(zoomLevel - 100)
            val range = viewModel.customCamera.zoomRange()
            if (zoomLevel < 100) {
                viewModel.customCamera.setZoom((range.lower.toFloat() / 100f * abs).toInt())
            } else {
                viewModel.customCamera.setZoom((range.upper.toFloat() / 100f * abs).toInt())
            }
            // Returns the requested level, not the zoom value passed to the camera.
            return zoomLevel
        }
    }

    private class FinishedRecordingHandler(
            private val presenter: BaseMviPresenter, private val viewModel: CameraSceneViewModel)
        : Function<Any, Observable<*>> {

        override fun apply(event: Any): Observable<*> {
            if (event is SceneFileEvent) {
                // Same attach-then-navigate pattern as the import flow, so the dialog only opens
                // once the view is attached.
                presenter.getViewDisposables()?.add(Observable.just<Any>(event)
                        .flatMap(FirstSceneValueFunction(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FinishedRecordingNavigator(viewModel), ErrorLoggingConsumer.instance))
            }
            return Observable.just(event)
        }

        private class FirstSceneValueFunction(
                private val presenter: BaseMviPresenter)
            : Function<Any, ObservableSource<*>> {

            @Throws(Exception::class)
            override fun apply(event: Any): ObservableSource<*> {
                return presenter.getAttachedSubject()
                        .filter(IsTruePredicate.instance)
                        .firstElement()
                        .map(ConstantValueFunction(event))
                        .toObservable()
            }

            private class ConstantValueFunction(
                    private val value: Any)
                : Function<Boolean, Any> {

                @Throws(Exception::class)
                override fun apply(isAttached: Boolean): Any {
                    return value
                }
            }
        }

        class FinishedRecordingNavigator(
                private val viewModel: CameraSceneViewModel
        )
            : Consumer<Any> {

            override fun accept(event: Any) {
                val navController = viewModel.navigator.navController()
                val requestId = LayoutIds.finishedRecordingRequestId
                val sceneFileEvent = event as SceneFileEvent
                val sceneId = sceneFileEvent.sceneId
                val file = sceneFileEvent.file
                val isEnabled = sceneFileEvent.isEnabled

                // Face detection is read at navigation time, after the attach wait, not when the
                // recording event was created.
                val faceDetected = viewModel.customCamera.isFaceDetected()
                val action = MainNavDirections.actionCameraFragmentToFinishedRecordingDialogFragment(requestId,
                        FinishedRecordingData(sceneId, file, isEnabled, faceDetected))
                navController.navigate(action)
            }
        }
    }

    class CameraDataFlow(
            input: Any,
            private val viewModel: CameraSceneViewModel,
            private val cameraSceneVideoEffectsFactory: CameraSceneViewModel) : Function<Any, ObservableSource<*>> {

        private val input: Any

        init {
            this.input = input
        }

        @Throws(Exception::class)
        override fun apply(event: Any): ObservableSource<*> {
            // Works on the input captured at construction and ignores the incoming event. The
            // applier swaps in a new customCamera before the mapper runs, so the duration is set
            // on the new camera.
            return Observable.just<Any>(input)
                    .flatMap(CameraDataApplier(viewModel))
                    .map(CameraDataMapper(viewModel))
                    .onErrorReturn(CameraErrorMapper(input))
        }

        private class CameraDataMapper(
                private val viewModel: CameraSceneViewModel
        )
            : Function<Any, Any> {
            override fun apply(event: Any): Any {
                val cameraData = event as CameraData
                // Dynamic and consent-video scenes keep the camera's own duration.
                if (!cameraData.isDynamic && !cameraData.isConsentVideo) {
                    viewModel.customCamera.setDuration(cameraData.duration)
                }

                return CameraDataState(cameraData)
            }
        }

        private class CameraDataApplier(
                private val viewModel: CameraSceneViewModel)
            : Function<Any, ObservableSource<*>> {
            @Throws(Exception::class)
            override fun apply(event: Any): ObservableSource<*> {
                val cameraData = event as CameraData
                // The camera implementation is recreated for each CameraData, chosen by Camera2
                // API support.
                viewModel.customCamera = viewModel.cameraCreator.create(cameraData.isSupportsCamera2Api)
                return Observable.just(cameraData)
            }
        }

        private class CameraErrorMapper(
                private val input: Any)
            : Function<Throwable, Any> {

            @Throws(Exception::class)
            override fun apply(throwable: Throwable): Any {
                return Error(throwable)
            }
        }
    }

    private class ImportMediaFlowHandler
        : Function<Any, ObservableSource<*>> {

        override fun apply(event: Any): ObservableSource<*> {
            return Observable.just(event)
                    .flatMap(ImportMediaUnitFlow(event))
        }

        private class ImportMediaUnitFlow(
                private val value: Any)
            : Function<Any, ObservableSource<*>> {
            @Throws(Exception::class)
            override fun apply(unit: Any): ObservableSource<*> {
                // Every event maps to Pending. A failure anywhere in the chain becomes Error
                // instead of terminating.
                return Observable.just(value)
                        .flatMap(UnitToObservable())
                        .map(UnitToImportMediaDone())
                        .onErrorReturn(UnitErrorMapper(value))
            }

            private class UnitToObservable : Function<Any, ObservableSource<out Any>> {
                @Throws(Exception::class)
                override fun apply(t: Any): ObservableSource<out Any> {
                    return Observable.just<Any>(t)
                }
            }

            private class UnitToImportMediaDone : Function<Any, Any> {

                @Throws(Exception::class)
                override fun apply(unit: Any): Any {
                    return Pending
                }
            }

            private class UnitErrorMapper(
                    private val value: Any)
                : Function<Throwable, Any> {
                @Throws(Exception::class)
                override fun apply(throwable: Throwable): Any {
                    return Error(throwable)
                }
            }
        }
    }
}


private class OrientationFlowHandler
    : Function<Any, ObservableSource<*>> {

    override fun apply(event: Any): ObservableSource<*> {
        return Observable.just(event)
                .flatMap(OrientationUnitFlow(event))
    }

    private class OrientationUnitFlow(
            private val value: Any)
        : Function<Any, ObservableSource<*>> {
        @Throws(Exception::class)
        override fun apply(unit: Any): ObservableSource<*> {
            // Every orientation event maps to Ready. Errors become Error states.
            return Observable.just(value)
                    .flatMap(UnitToOrientationObservable())
                    .map(UnitToOrientationChangedDone())
                    .onErrorReturn(OrientationErrorMapper(value))
        }

        private class UnitToOrientationObservable : Function<Any, ObservableSource<out Any>> {
            @Throws(Exception::class)
            override fun apply(t: Any): ObservableSource<out Any> {
                return Observable.just<Any>(t)
            }
        }

        private class UnitToOrientationChangedDone : Function<Any, Any> {

            @Throws(Exception::class)
            override fun apply(unit: Any): Any {
                return Ready
            }
        }

        private class OrientationErrorMapper(
                private val value: Any)
            : Function<Throwable, Any> {
            @Throws(Exception::class)
            override fun apply(throwable: Throwable): Any {
                return Error(throwable)
            }
        }
    }
}

private class UnitToStartedObservable
    : Function<Any, ObservableSource<*>> {
    @Throws(Exception::class)
    override fun apply(t: Any): ObservableSource<*> {
        return Observable.just(t)
    }
}

private class UnitToStartedDone
    : Function<Any, Any> {
    @Throws(Exception::class)
    override fun apply(unit: Any): Any {
        // Every started event maps to Idle.
        return Idle
    }
}

/**
 * Typed reference to CameraStateSource.orientationChanged, shared through the single instance.
 */
private class OnOrientationChangedReference
    : FunctionReferenceImpl(1, CameraStateSource::class.java, "orientationChanged", "orientationChanged()Lio/reactivex/rxjava3/core/Observable;", 0)
, (CameraStateSource) -> Observable<*> {

    companion object {
        val instance = OnOrientationChangedReference()
    }

    override fun invoke(p1: CameraStateSource): Observable<*> {
        return p1.orientationChanged()
    }
}
