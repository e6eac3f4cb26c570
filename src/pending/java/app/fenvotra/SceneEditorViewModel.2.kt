package app.fenvotra

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.fenvotra.FenvoTraFragmentDirections.actionFenvoTraFragmentToBottomSheetOptionsDialogFragment
import app.fenvotra.FenvoTraFragmentDirections.actionFenvoTraFragmentToCameraFragment
import app.fenvotra.FenvoTraFragmentDirections.actionFenvoTraFragmentToVirtualBackgroundFragment
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.android.features.main.projects.camera.CameraData
import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundData
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.common.exeption.SelmetecException
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.entity.Optional
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * ViewModel for Scene Editor screen.
 */
class SceneEditorViewModel {

    // Loads the current scene again by its id.
    class SceneByIdLoader(private val viewModel: SceneEditorViewModel) : Function<Unit, SingleSource<*>> {
        fun loadScene(it: Unit): SingleSource<*> {
            // This throws if state is not a FenvoTraFullViewState or its scene is null. The
            // error goes into the stream returned by flatMap-style callers instead of producing a
            // Single.
            return viewModel.sceneRepository.getSceneById((viewModel.state as FenvoTraFullViewState).scene!!.id)
        }

        override fun apply(o: Unit): SingleSource<*> = loadScene(o)
    }

    // Loads the takes of the given scene once.
    class SceneTakesLoader(private val viewModel: SceneEditorViewModel, private val scene: Scene) : Function<Unit, SingleSource<*>> {
        fun loadTakes(it: Unit): SingleSource<*> {
            // Only the first emitted list of takes is used. If the takes stream completes without
            // emitting, firstOrError fails with NoSuchElementException.
            return viewModel.takeRepository.takesOf(scene.id, scene.projectId, scene.bRoleOffset)
                .firstOrError()
        }

        override fun apply(o: Unit): SingleSource<*> = loadTakes(o)
    }

    // Opens the bottom sheet with the scene options.
    class OptionsSheetNavigator(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
        override fun accept(it: Any) {
            // The cast throws for anything but Dismissed. OptionsSheetHandler only routes
            // Dismissed here.
            it as Dismissed
            viewModel.navigation.getNavController()
                .navigate(
                    actionFenvoTraFragmentToBottomSheetOptionsDialogFragment(
                        R.layout.bottom_sheet_options,
                        BottomSheetOptionData.create(viewModel.sheetItems)
                    )
                )
        }
    }

    // Waits until the view is attached, then re-emits the value.
    class OptionsSheetGate(private val presenter: BaseMviPresenter) : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> {
            val sourceValue = value
            // Only the first true from attachedSubject lets the value through, and it is emitted
            // once. Falses are skipped, and if the subject ends without a true, nothing is emitted
            // and no navigation happens.
            return presenter.attachedSubject
                .filter(IsTruePredicate.instance)
                .firstElement()
                .map { sourceValue }
                .toObservable()
        }
    }

    // On Dismissed, opens the options sheet once the view is attached; passes every event on.
    class OptionsSheetHandler(
        private val presenter: BaseMviPresenter,
        private val viewModel: SceneEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            val event = it
            if (event is Dismissed) {
                // If viewDisposables is null, Kotlin's safe call skips the whole argument, so
                // nothing is subscribed and the options sheet never opens. Otherwise the
                // subscription is added there, so disposing that container cancels a navigation
                // still waiting for attachment.
                presenter.viewDisposables?.add(
                    Observable.just<Any>(event)
                        .flatMap(OptionsSheetGate(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(OptionsSheetNavigator(viewModel), ErrorLoggingConsumer.instance)
                )
            }
            // The event is passed on at once and unchanged, whether or not it is Dismissed.
            // Navigation runs in its own subscription, so the outer stream never waits for the
            // view to attach.
            return Observable.just<Any>(event)
        }
    }

    // Reference to FenvoTraView::onVirtualBackgroundClick.
    object VirtualBackgroundClickReference {
        fun clickVirtualBackground(view: FenvoTraView): Observable<*> = view.onVirtualBackgroundClick()
    }

    // Opens the virtual background screen for the scene of the event.
    class VirtualBackgroundNavigator(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
        override fun accept(it: Any) {
            // The cast throws for anything but EditSceneEvent. VirtualBackgroundHandler only
            // routes that type here.
            val envelope = it as EditSceneEvent
            viewModel.navigation.getNavController()
                .navigate(
                    actionFenvoTraFragmentToVirtualBackgroundFragment(
                        R.layout.virtual_background,
                        VirtualBackgroundData(envelope.scene.id, (envelope.project.orientation ?: Orientation.LANDSCAPE))
                    )
                )
        }
    }

    // Waits until the view is attached, then re-emits the value.
    class VirtualBackgroundGate(private val presenter: BaseMviPresenter) : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> {
            val sourceValue = value
            return presenter.attachedSubject
                .filter(IsTruePredicate.instance)
                .firstElement()
                .map { sourceValue }
                .toObservable()
        }
    }

    // On EditSceneEvent, opens the virtual background screen once the view is attached; passes every event on.
    class VirtualBackgroundHandler(
        private val presenter: BaseMviPresenter,
        private val viewModel: SceneEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            val event = it
            // The virtual background screen opens only for EditSceneEvent. Every other event is
            // passed on untouched.
            if (event is EditSceneEvent) {
                presenter.viewDisposables?.add(
                    Observable.just<Any>(event)
                        .flatMap(VirtualBackgroundGate(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(VirtualBackgroundNavigator(viewModel), ErrorLoggingConsumer.instance)
                )
            }
            return Observable.just<Any>(event)
        }
    }

    // Reference to FenvoTraView::onImportImage.
    object ImportImageReference {
        fun clickImportImage(view: FenvoTraView): Observable<*> = view.onImportImage()
    }

    // Image content leads to the options sheet, any other content to the virtual background screen.
    class SceneContentTypeMapper(private val viewModel: SceneEditorViewModel) : Function<Optional<*>, FenvoTraEvent> {
        fun chooseSceneAction(it: Optional<*>): FenvoTraEvent {
            // An empty Optional fails the stream with SelmetecException. A present value with null
            // content or a null type is not IMAGE and takes the else branch.
            it.value ?: throw SelmetecException("Missing scene")
            return if ((it.value as SceneContent?)?.content?.type == AssetType.IMAGE) {
                Dismissed
            } else {
                // Needs state to be FenvoTraFullViewState with both scene and project
                // non-null, or this throws.
                EditSceneEvent((viewModel.state as FenvoTraFullViewState).scene!!, (viewModel.state as FenvoTraFullViewState).project!!)
            }
        }

        override fun apply(o: Optional<*>): FenvoTraEvent = chooseSceneAction(o)
    }

    // Opens the camera for the scene of the selection.
    class CameraNavigator(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
        override fun accept(it: Any) {
            // CameraActionHandler only routes SceneSelectionState here. Orientation falls back to
            // LANDSCAPE when the project or its orientation is null, and the third CameraData
            // argument is always false.
            val selection = it as SceneSelectionState
            viewModel.navigation.getNavController()
                .navigate(
                    actionFenvoTraFragmentToCameraFragment(
                        CameraData(
                            selection.isSelected,
                            (viewModel.state as FenvoTraFullViewState).project?.orientation ?: Orientation.LANDSCAPE,
                            false,
                            selection.scene.id,
                            selection.scene.dynamic,
                            selection.scene.duration,
                            selection.scene.placeholderImage
                        )
                    )
                )
        }
    }

    // Waits until the view is attached, then re-emits the value.
    class CameraGate(private val presenter: BaseMviPresenter) : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> {
            val sourceValue = value
            return presenter.attachedSubject
                .filter(IsTruePredicate.instance)
                .firstElement()
                .map { sourceValue }
                .toObservable()
        }
    }

    // On SceneSelectionState, opens the camera once the view is attached; passes every event on.
    class CameraActionHandler(
        private val presenter: BaseMviPresenter,
        private val viewModel: SceneEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            val event = it
            // The camera opens only for SceneSelectionState. Every other event is passed on
            // untouched.
            if (event is SceneSelectionState) {
                presenter.viewDisposables?.add(
                    Observable.just<Any>(event)
                        .flatMap(CameraGate(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CameraNavigator(viewModel), ErrorLoggingConsumer.instance)
                )
            }
            return Observable.just<Any>(event)
        }
    }

    // Turns a Boolean into a VisibilityToggled result.
    class BooleanUpdateRunner : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> {
            // The same value is both the emitted item and the constructor argument of the step, so
            // the step sees it either way. A Boolean b always yields VisibilityToggled(b).
            val isEnabled = value
            return Observable.just<Any>(isEnabled)
                .flatMap(BooleanUpdateStep(isEnabled))
        }
    }

    class BooleanUpdateStep(private val value: Any) : Function<Any, ObservableSource<Any>> {
        /**
         * The it argument is ignored, and the value comes from the constructor. onErrorReturn
         * turns a failure after the start into an ErrorOccurred item instead of ending the stream.
         */
        override fun apply(it: Any): ObservableSource<Any> =
            Observable.just<Any>(value)
                .flatMap(BooleanStepEmitter())
                .map(BooleanStepMapper())
                .onErrorReturn(BooleanStepErrorMapper(value))

        /**
         * Re-emits the value as a Boolean.
         */
        class BooleanStepEmitter : Function<Any, ObservableSource<Any>> {
            override fun apply(it: Any): ObservableSource<Any> = Observable.just<Any>(it as Boolean)
        }

        /**
         * Wraps the value in a VisibilityToggled result.
         */
        class BooleanStepMapper : Function<Any, Any> {
            override fun apply(it: Any): Any = VisibilityToggled(it as Boolean)
        }

        /**
         * Error result
         */
        class BooleanStepErrorMapper(private val value: Any) : Function<Throwable, Any> {
            fun toErrorResult(it: Throwable): Any {
                val isEnabled = value as Boolean
                return ErrorOccurred(it)
            }

            override fun apply(o: Throwable): Any = toErrorResult(o)
        }
    }

    // Turns a number into a DurationChanged result.
    class DurationUpdateRunner : Function<Any, ObservableSource<Any>> {
        /**
         * An Int 1500 yields DurationChanged(1500L). A Double 2.9 yields DurationChanged(2)
         * because toLong truncates.
         */
        override fun apply(value: Any): ObservableSource<Any> =
            Observable.just<Any>(value).flatMap(DurationUpdateStep(value))
    }

    class DurationUpdateStep(private val value: Any) : Function<Any, ObservableSource<Any>> {
        /**
         * As in BooleanUpdateStep, only the constructor value is used, and onErrorReturn keeps a
         * failure as an ErrorOccurred item.
         */
        override fun apply(it: Any): ObservableSource<Any> =
            Observable.just<Any>(value)
                .flatMap(DurationStepEmitter())
                .map(DurationStepMapper())
                .onErrorReturn(DurationStepErrorMapper(value))

        /**
         * Re-emits the value as a Long.
         */
        class DurationStepEmitter : Function<Any, ObservableSource<Any>> {
            // The value is converted to Long here, so the mapper's toLong only re-applies to a
            // Long and changes nothing.
            override fun apply(it: Any): ObservableSource<Any> = Observable.just<Any>((it as Number).toLong())
        }

        /**
         * Wraps the value in a DurationChanged result.
         */
        class DurationStepMapper : Function<Any, Any> {
            override fun apply(it: Any): Any = DurationChanged((it as Number).toLong())
        }

        /** Error result */
        class DurationStepErrorMapper(private val value: Any) : Function<Throwable, Any> {
            fun toErrorResult(it: Throwable): Any {
                val newDuration = (value as Number).toLong()
                return ErrorOccurred(it)
            }

            override fun apply(o: Throwable): Any = toErrorResult(o)
        }
    }

    // Wraps the selected take of the current scene.
    class SelectedTakeLoader(private val viewModel: SceneEditorViewModel) : Function<Unit, Optional<*>> {
        fun loadSelectedTake(it: Unit): Optional<*> =
            Optional((viewModel.state as FenvoTraFullViewState).scene?.selectedTake)

        override fun apply(o: Unit): Optional<*> = loadSelectedTake(o)
    }

    // Turns a Unit signal into a RefreshRequested result.
    class VirtualBackgroundRunner : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> {
            return Observable.just(value).flatMap(VirtualBackgroundStep(value))
        }

        class VirtualBackgroundStep(private val value: Any) : Function<Any, ObservableSource<Any>> {
            /**
             * Unit in yields RefreshRequested out. The it argument is ignored in favour of the
             * constructor value.
             */
            override fun apply(it: Any): ObservableSource<Any> =
                Observable.just(value)
                    .flatMap(VirtualBackgroundStepEmitter())
                    .map(VirtualBackgroundStepMapper())
                    .onErrorReturn(VirtualBackgroundStepErrorMapper(value))

            class VirtualBackgroundStepEmitter : Function<Any, ObservableSource<Any>> {
                override fun apply(it: Any): ObservableSource<Any> {
                    return Observable.just<Any>((it as Unit))
                }
            }

            class VirtualBackgroundStepMapper : Function<Any, Any> {
                override fun apply(it: Any): Any {
                    val unit = it as Unit
                    return RefreshRequested
                }
            }

            class VirtualBackgroundStepErrorMapper(private val value: Any) : Function<Throwable, Any> {
                override fun apply(t: Throwable): Any {
                    val unit = value as Unit
                    return ErrorOccurred(t)
                }
            }
        }
    }

    // Waits until the view is attached, then re-emits the value.
    class ViewAttachedGate(private val presenter: BaseMviPresenter) : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> {
            val sourceValue = value
            return presenter.attachedSubject
                .filter(IsTruePredicate.instance)
                .firstElement()
                .map { sourceValue }
                .toObservable()
        }
    }
}
