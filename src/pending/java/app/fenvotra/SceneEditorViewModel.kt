package app.fenvotra

import android.content.Intent
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData
import blog.selmetec.android.features.main.projects.camera.CameraData
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import resources.R
import app.state2.ItemState

// Waits until the view is attached, then emits the given value.
class RoleFilterMapper(private val presenter: BaseMviPresenter<*, *>) : Function<Any, ObservableSource<Any>> {
    /**
     * firstElement() takes only the first true emission, so each value is emitted at most once. If
     * the view never attaches, nothing is emitted.
     */
    override fun apply(value: Any): Observable<Any> {
        return presenter.attachedSubject
            .filter(IsTruePredicate.instance)
            .firstElement()
            .map(ConstantValueMapper(value))
            .toObservable()
    }
}

// An error result is followed by a cleared error result.
class ResultListFlattener : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        return if (it is ErrorOccurred) {
            // The error is emitted first and ErrorOccurred(null) right after it, always in that
            // order.
            Observable.fromIterable(listOf(it, ErrorOccurred(null)))
        } else {
            Observable.just(it)
        }
    }
}

class SceneEventHandler(
    private val presenter: BaseMviPresenter<*, *>,
    private val viewModel: SceneEditorViewModel,
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        if (it is SceneOnlyState) {
            // Navigation waits for the view to attach and is tied to the view's disposables, so it
            // is dropped when they are cleared. If getViewDisposables() returns null, no
            // navigation happens.
            presenter.getViewDisposables()?.add(
                Observable.just(it)
                    .flatMap(RoleFilterMapper(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CameraNavigationConsumer(viewModel), ErrorLoggingConsumer.instance)
            )
        }
        // The event always passes downstream unchanged, whether or not navigation was scheduled.
        return Observable.just(it)
    }
}

class ConstantValueMapper(private val value: Any) : Function<Boolean, Any> {
    override fun apply(o: Boolean): Any {
        return value
    }
}

class CameraNavigationConsumer(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        // Only SceneEventHandler feeds this, and only with SceneOnlyState. Any other type throws
        // here.
        val event = it as SceneOnlyState
        // Falls back to LANDSCAPE when the state has no project. The state cast throws if it is
        // not FenvoTraFullViewState.
        viewModel.navigation().navController.navigate(
            ActionFenvoTraDirections.toCameraDialogAction(
                R.id.action_scene_details_to_verifying_camera2,
                CameraData(
                    fromSelection = false,
                    orientation = (viewModel.state as FenvoTraFullViewState).project?.orientation
                        ?: Orientation.LANDSCAPE,
                    openEditAsset = false,
                    id = event.scene.id,
                    isMultiShot = event.scene.dynamic,
                    targetDurationMs = event.scene.duration,
                    placeholderImage = event.scene.placeholderImage,
                )
            )
        )
    }
}

class SceneOffsetUpdateFlow(
    private val value: Any,
    private val viewModel: SceneEditorViewModel,
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        // Emits the captured value, not the incoming item. Any failure becomes ErrorOccurred, so
        // the outer stream keeps running.
        return Observable.just(value)
            .flatMap(SceneOffsetUpdater(viewModel))
            .map(SceneResultMapper())
            .onErrorReturn(SceneOffsetErrorMapper(value))
    }
}

class SceneOffsetUpdater(private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        // The flow's value must be a Scene, or this throws and becomes ErrorOccurred upstream.
        val scene = it as Scene
        // Steps run in order: save the offset, reload the takes, then reload the scene by id.
        // Downstream therefore gets the reloaded scene, not the input.
        return viewModel.sceneRepository()
            .updateBRoleOffset(scene.id, scene.bRoleOffset)
            .flatMap(SceneTakesLoader(viewModel, scene))
            .flatMap(SceneByIdLoader(viewModel))
            .toObservable()
    }
}

class SceneResultMapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        return SceneSelectedEvent(it as Scene)
    }
}

class SceneOffsetErrorMapper(private val value: Any) : Function<Throwable, Any> {
    override fun apply(o: Throwable): Any {
        return ErrorOccurred(o)
    }
}

class ActionResultListFlattener : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        return if (it is ErrorOccurred) {
            Observable.fromIterable(listOf(it, ErrorOccurred(null)))
        } else {
            Observable.just(it)
        }
    }
}

class FenvoTraOverlayHandler(
    private val presenter: BaseMviPresenter<*, *>,
    private val viewModel: SceneEditorViewModel,
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        // Same attach-then-navigate pattern as SceneEventHandler, applied to EditSceneEvent.
        if (it is EditSceneEvent) {
            presenter.getViewDisposables()?.add(
                Observable.just(it)
                    .flatMap(OverlayRoleFilterMapper(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(OverlayNavigationConsumer(viewModel), ErrorLoggingConsumer.instance)
            )
        }
        return Observable.just(it)
    }
}

class OverlayRoleFilterMapper(private val presenter: BaseMviPresenter<*, *>) : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): Observable<Any> {
        return presenter.attachedSubject
            .filter(IsTruePredicate.instance)
            .firstElement()
            .map(OverlayConstantValueMapper(value))
            .toObservable()
    }
}

class OverlayConstantValueMapper(private val value: Any) : Function<Boolean, Any> {
    override fun apply(o: Boolean): Any {
        return value
    }
}

class OverlayNavigationConsumer(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        // Throws if the value is not an EditSceneEvent. Only FenvoTraOverlayHandler sends
        // values here.
        viewModel.navigation().navController.navigate(
            ActionFenvoTraDirections.toOverlayAction(
                (it as EditSceneEvent).scene.id
            )
        )
    }
}

class ValueToBooleanFlow : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): Observable<*> {
        return Observable.just(value)
            .flatMap(BooleanFlowMapper(value))
    }
}

class BooleanFlowMapper(private val value: Any) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        return Observable.just(value)
            .flatMap(BooleanPassThrough())
            .map(BooleanToResultMapper())
            .onErrorReturn(BooleanErrorMapper(value))
    }
}

class BooleanPassThrough : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        // Throws ClassCastException unless the value is a Boolean. BooleanFlowMapper's
        // onErrorReturn turns that into ErrorOccurred instead of ending the stream.
        return Observable.just(it as Boolean)
    }
}

class BooleanToResultMapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        return FavoriteToggled(it as Boolean)
    }
}

class BooleanErrorMapper(private val value: Any) : Function<Throwable, Any> {
    override fun apply(o: Throwable): Any {
        return ErrorOccurred(o)
    }
}

object IntentExtractor : Function<ItemState, Intent> {
    override fun apply(o: ItemState): Intent {
        // Throws if the payload is not an Intent.
        return o.payload as Intent
    }
}

class ImportMediaDataMapper(
    private val scene: Scene,
    private val viewModel: SceneEditorViewModel,
) : Function<Intent, ImportMediaData> {
    /**
     * The !! throws if the result Intent has no data URI. Orientation falls back to LANDSCAPE when
     * there is no project.
     */
    override fun apply(o: Intent): ImportMediaData {
        return ImportMediaData(
            scene = scene,
            sourceUri = o.data!!,
            fromGallery = true,
            fromSelection = true,
            orientation = (viewModel.state as FenvoTraFullViewState).project?.orientation
                ?: Orientation.LANDSCAPE
        )
    }
}

class PickerResultListFlattener : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        return if (it is ErrorOccurred) {
            Observable.fromIterable(listOf(it, ErrorOccurred(null)))
        } else {
            Observable.just(it)
        }
    }
}

class SceneOptionsEventHandler(
    private val presenter: BaseMviPresenter<*, *>,
    private val viewModel: SceneEditorViewModel,
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        // Same attach-then-navigate pattern, applied to SceneContentState.
        if (it is SceneContentState) {
            presenter.getViewDisposables()?.add(
                Observable.just(it)
                    .flatMap(OptionsRoleFilterMapper(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(OptionsNavigationConsumer(viewModel), ErrorLoggingConsumer.instance)
            )
        }
        return Observable.just(it)
    }
}

class OptionsRoleFilterMapper(private val presenter: BaseMviPresenter<*, *>) : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): Observable<Any> {
        return presenter.attachedSubject
            .filter(IsTruePredicate.instance)
            .firstElement()
            .map(OptionsConstantValueMapper(value))
            .toObservable()
    }
}

class OptionsConstantValueMapper(private val value: Any) : Function<Boolean, Any> {
    override fun apply(o: Boolean): Any {
        return value
    }
}

class OptionsNavigationConsumer(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        // The options sheet is built from the scene content using the view model's resources.
        viewModel.navigation().navController.navigate(
            ActionFenvoTraDirections.toBottomSheetOptionsAction(
                R.id.bottom_sheet_options,
                BottomSheetOptionData.create(viewModel.resources(), (it as SceneContentState).content)
            )
        )
    }
}

class UserAccessFlow(
    private val value: Any,
    private val viewModel: SceneEditorViewModel,
) : Function<Any, ObservableSource<*>> {
    /**
     * The user fetch and the mapping are wrapped so that any failure is emitted as ErrorOccurred.
     */
    override fun apply(it: Any): Observable<*> {
        return Observable.just(value)
            .flatMap(UnitToUserFetcher(viewModel))
            .map(UserToAccessResultMapper(viewModel))
            .onErrorReturn(UserAccessErrorMapper(value))
    }
}

class UnitToUserFetcher(private val viewModel: SceneEditorViewModel) : Function<Unit, ObservableSource<User>> {
    override fun apply(it: Unit): Observable<User> {
        return viewModel.userProvider().get()
    }
}

class UserToAccessResultMapper(private val viewModel: SceneEditorViewModel) : Function<User, Any> {
    override fun apply(it: User): Any {
        // isDistributionOnly is true when companyId is null, empty or whitespace. The scene!!
        // throws if the state has no scene. Because this runs before onErrorReturn, that failure
        // arrives as ErrorOccurred.
        return EditableSceneState(
            isDistributionOnly = it.companyId.isNullOrBlank(),
            scene = (viewModel.state as FenvoTraFullViewState).scene!!,
            allowSendboxAccess = it.allowSendboxAccess,
        )
    }
}

class UserAccessErrorMapper(private val value: Any) : Function<Throwable, Any> {
    override fun apply(o: Throwable): Any {
        return ErrorOccurred(o)
    }
}

object OnImportVideoReference : (FenvoTraView) -> Observable<*>  {
    override fun invoke(view: FenvoTraView): Observable<*> {
        return view.onImportVideo()
    }
}

class ShareResultListFlattener : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        return if (it is ErrorOccurred) {
            Observable.fromIterable(listOf(it, ErrorOccurred(null)))
        } else {
            Observable.just(it)
        }
    }
}
