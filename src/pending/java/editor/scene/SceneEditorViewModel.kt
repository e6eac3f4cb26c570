package editor.scene

import android.content.Context
import app.nav.NavigationProvider
import app.project.ProjectService
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.scene.SceneRepository2
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.TextOverlay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Comparator
import app.injection.LayoutIds
import app.injection.StringIds2

internal class SceneEditorViewModel(
    private val context: Context,
    private val navigator: NavigationProvider,
    private val projectService: ProjectService,
    private val assetRepository: AssetRepository2,
    private val sceneRepository: SceneRepository2
) : BaseViewModel<Any>() {

    /**
     * The state is cast on every access, so this throws ClassCastException if state() holds
     * anything other than a CameraController.
     */
    private val model: CameraController
        get() = state() as CameraController

    internal class AssetIdFilter(private val viewModel: SceneEditorViewModel) : Predicate<Asset> {
        override fun test(asset: Asset): Boolean {
            return containsAssetId(asset)
        }

        fun containsAssetId(b: Asset): Boolean {
            // The selected scene's id is read each time an asset is tested, so selectedScene must
            // be non-null while assets load; otherwise the NullPointerException ends the inner
            // stream and becomes a FailureState.
            val assetId = viewModel.model.selectedScene!!.id
            return b.id == assetId
        }
    }

    /**
     * The error becomes a FailureState item rather than a terminal error, so the outer event
     * stream keeps running after a failed load.
     */
    internal class AssetErrorMapper(private val value: Any) : Function<Throwable, Any> {
        @Throws(Exception::class)
        override fun apply(throwable: Throwable): Any {
            return mapError(throwable)
        }

        fun mapError(throwable: Throwable): Any {
            return FailureState(throwable)
        }
    }

    internal class AssetResultMapper : Function<Any, Any> {
        @Throws(Exception::class)
        override fun apply(asset: Any): Any {
            return AssetResult2(asset as Asset)
        }
    }

    internal class AssetLoadMapper(private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(input: Any): ObservableSource<Any> {
            return viewModel.assetRepository
                .loadAssets()
                .filter(AssetIdFilter(viewModel))
                .toObservable()
                .subscribeOn(Schedulers.io())
        }
    }

    internal class AssetRequestMapper(private val value: Any, private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(input: Any): ObservableSource<Any> {
            // A fresh inner stream is built for every request, so onErrorReturn only swallows that
            // request's failure.
            return Observable
                .just(value)
                .flatMap(AssetLoadMapper(viewModel))
                .map(AssetResultMapper())
                .onErrorReturn(AssetErrorMapper(value))
        }
    }

    /**
     * Each event is expanded through flatMap, so several loads may overlap and their results can
     * arrive in any order.
     */
    internal class AssetLoadFunction(private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(input: Any): ObservableSource<Any> {
            return Observable
                .just(input)
                .flatMap<Any>(AssetRequestMapper(input, viewModel))
        }
    }

    internal class SymbolOptionsConsumer(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
        @Throws(Exception::class)
        override fun accept(input: Any) {
            // Only SymbolEventHandler feeds this consumer, and it forwards AssetResult instances
            // only.
            val result = input as AssetResult
            viewModel.navigator.navController().S(OverlayFragmentDirections.toBottomSheetOptionsAction(
                LayoutIds.symbolOptions,
                BottomSheetOptionData.forSymbolOverlay(viewModel.context, result.item.overlay, result.item.overlay.name, viewModel.context.getString(StringIds2.overlayOptionsTitle).format(result.item.overlay.name))
            ))
        }
    }

    internal class SymbolValuePassThrough(private val value: Any) : Function<Boolean, Any> {
        @Throws(Exception::class)
        override fun apply(ready: Boolean): Any {
            return passThrough(ready)
        }

        /**
         * The ready flag is ignored and the captured value is returned instead, which turns the
         * readiness signal back into the original event.
         */
        fun passThrough(count: Boolean): Any {
            return value
        }
    }

    internal class SymbolFirstValueMapper(private val presenter: BaseMviPresenter) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(value: Any): ObservableSource<Any> {
            // Waits for the first true ready state and completes after it. If the presenter never
            // becomes ready, nothing is emitted and the sheet never opens.
            return presenter
                .readyStates()
                .filter(IsTruePredicate.instance)
                .firstElement()
                .map<Any>(SymbolValuePassThrough(value))
                .toObservable()
        }
    }

    internal class SymbolEventHandler(
        private val presenter: BaseMviPresenter,
        private val viewModel: SceneEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(result: Any): ObservableSource<Any> {

            if (result is AssetResult) {
                // The safe call skips its argument when disposables() returns null, so no
                // subscription is made and the options sheet never opens. When present, the
                // subscription is disposed with the presenter.
                presenter.disposables()?.add(Observable
                    .just<Any>(result)
                    .flatMap<Any>(SymbolFirstValueMapper(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SymbolOptionsConsumer(viewModel), ErrorLoggingConsumer.instance))
            }
            // The result is always passed on unchanged. Opening the sheet is a side effect that
            // runs independently of the main stream.
            return Observable.just<Any>(result)
        }

    }

    internal object SymbolSelectionsFunction : (CountBinding) -> Observable<*> {
        override fun invoke(countBinding: CountBinding): Observable<*> {
            return countBinding.onSymbolSelected()
        }
    }

    internal object SymbolPositionChangesFunction : (CountBinding) -> Observable<*> {
        override fun invoke(countBinding: CountBinding): Observable<*> {
            return countBinding.onSymbolPositionChanged()
        }
    }

    internal class SceneOrderComparator : Comparator<Scene> {
        override fun compare(scene: Scene, scene2: Scene): Int {
            // Sorts scenes in ascending order of position.
            return compareValues(scene.position, scene2.position)
        }
    }

    internal class UpdateErrorMapper(private val value: Any) : Function<Throwable, Any> {
        @Throws(Exception::class)
        override fun apply(throwable: Throwable): Any {
            return mapError(throwable)
        }

        fun mapError(throwable: Throwable): Any {
            return FailureState(throwable)
        }
    }

    internal class UpdateResultMapper : Function<Any, Any> {
        @Throws(Exception::class)
        override fun apply(result: Any): Any {
            // Whatever the save or confirm emits, success is reported as the single SuccessState
            // marker.
            return SuccessState
        }
    }

    // Saves the current overlays of the selected scene, then continues with the project request.
    internal class SceneOverlaySaveFunction(private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(input: Any): ObservableSource<Any> {
            // The scene and overlay ids and all overlay lists are read from the current state when
            // the save subscribes, not when the event was emitted. The project is confirmed only
            // after the save emits.
            return viewModel.sceneRepository
                .updateSceneOverlay(
                    viewModel.model.selectedScene!!.id,
                    viewModel.model.selectedScene!!.sceneOverlay.id,
                    viewModel.model.textOverlays,
                    viewModel.model.teldeDexOverlays,
                    viewModel.model.symbolOverlays,
                    viewModel.model.sceneOverlaySettings
                )
                .toObservable()
                .flatMap(SceneRequestMapper(viewModel))
        }
    }

    internal class SceneOverlayUpdateMapper(private val value: Any, private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(input: Any): ObservableSource<Any> {
            return Observable
                .just(value)
                .flatMap(SceneOverlaySaveFunction(viewModel))
                .map(UpdateResultMapper())
                .onErrorReturn(UpdateErrorMapper(value))
        }
    }

    internal class SceneOverlayUpdateFunction(private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(input: Any): ObservableSource<Any> {
            return Observable
                .just(input)
                .flatMap(SceneOverlayUpdateMapper(input, viewModel))
        }
    }

    internal class TeldeDexOptionsConsumer(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
        @Throws(Exception::class)
        override fun accept(t: Any) {
            val result = t as TeldeDexEditDialogData
            viewModel.navigator.navController().S(
                OverlayFragmentDirections.toBottomSheetOptionsAction(
                LayoutIds.teldeDexOptions,
                BottomSheetOptionData.forTeldeDex(viewModel.context, result.item.overlay, result.item.overlay.text.joinToString(";"), viewModel.context.getString(StringIds2.overlayOptionsTitle).format(result.item.overlay.text.joinToString(";")))
            ))
        }
    }

    internal class TeldeDexValuePassThrough(private val value: Any) : Function<Boolean, Any> {
        @Throws(Exception::class)
        override fun apply(ready: Boolean): Any {
            return passThrough(ready)
        }

        fun passThrough(count: Boolean): Any {
            return value
        }
    }

    internal class TeldeDexFirstValueMapper(private val presenter: BaseMviPresenter) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(value: Any): ObservableSource<Any> {
            return presenter
                .readyStates()
                .filter(IsTruePredicate.instance)
                .firstElement()
                .map<Any>(TeldeDexValuePassThrough(value))
                .toObservable()
        }
    }

    internal class TeldeDexEventHandler(
        private val presenter: BaseMviPresenter,
        private val viewModel: SceneEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(result: Any): ObservableSource<Any> {
            if (result is TeldeDexEditDialogData) {
                // The safe call skips its argument when disposables() returns null, so no
                // subscription is made. When present, the subscription is tied to the presenter's
                // lifetime.
                presenter.disposables()?.add(Observable
                    .just<Any>(result)
                    .flatMap<Any>(TeldeDexFirstValueMapper(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TeldeDexOptionsConsumer(viewModel), ErrorLoggingConsumer.instance))
            }
            return Observable.just<Any>(result)
        }
    }

    internal object AddSymbolOverlayFunction : (CountBinding) -> Observable<*> {
        override fun invoke(countBinding: CountBinding): Observable<*> {
            return countBinding.onAddSymbolOverlay()
        }
    }

    internal class OverlayToObservable : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(textOverlay: Any): ObservableSource<Any> {
            // A ClassCastException from a value that is not a TextOverlay is raised inside the
            // inner stream, so onErrorReturn turns it into a FailureState.
            return Observable.just<Any>(textOverlay as TextOverlay)
        }
    }

    internal class TextOverlayWrapper : Function<Any, Any> {
        @Throws(Exception::class)
        override fun apply(textOverlay: Any): Any {
            return TextOverlayFrameElement(textOverlay as TextOverlay)
        }
    }

    internal class TextOverlayErrorMapper(private val value: Any) : Function<Throwable, Any> {
        @Throws(Exception::class)
        override fun apply(throwable: Throwable): Any {
            return mapError(throwable)
        }

        fun mapError(throwable: Throwable): Any {
            return FailureState(throwable)
        }
    }

    internal class TextOverlayUpdateMapper(private val value: Any) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(input: Any): ObservableSource<Any> {
            return Observable
                .just<Any>(value)
                .flatMap<Any>(OverlayToObservable())
                .map<Any>(TextOverlayWrapper())
                .onErrorReturn(TextOverlayErrorMapper(value))
        }
    }

    internal class TextOverlayUpdateFunction : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(input: Any): ObservableSource<Any> {
            return Observable
                .just(input)
                .flatMap<Any>(TextOverlayUpdateMapper(input))
        }
    }

    internal class TextOverlayOptionsConsumer(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
        @Throws(Exception::class)
        override fun accept(value: Any) {
            val result = value as ErrorResult
            viewModel.navigator.navController().S(OverlayFragmentDirections.toBottomSheetOptionsAction(
                LayoutIds.textOverlayOptions,
                BottomSheetOptionData.forProjectModel(viewModel.context, result.overlay, result.overlay.text!!, viewModel.context.getString(StringIds2.overlayOptionsTitle).format(result.overlay.text ?: ""))
            ))
        }
    }

    internal class TextOverlayEventHandler(
        private val presenter: BaseMviPresenter,
        private val viewModel: SceneEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(result: Any): ObservableSource<Any> {
            if (result is ErrorResult) {
                // Same readiness gate as the symbol and lower-third handlers. The sheet opens on
                // the main thread after the first true ready state.
                presenter.disposables()?.add(Observable
                    .just<Any>(result)
                    .flatMap<Any>(FirstValueMapper(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TextOverlayOptionsConsumer(viewModel), ErrorLoggingConsumer.instance))
            }
            return Observable.just<Any>(result)
        }
    }

    // Emits the value once the presenter reports its first ready state.
    internal class FirstValueMapper(private val presenter: BaseMviPresenter) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(value: Any): ObservableSource<Any> {
            return presenter
                .readyStates()
                .filter(IsTruePredicate.instance)
                .firstElement()
                .map<Any>(ValuePassThrough(value))
                .toObservable()
        }
    }

    internal class ValuePassThrough(private val value: Any) : Function<Boolean, Any> {
        @Throws(Exception::class)
        override fun apply(ready: Boolean): Any {
            return passThrough(ready)
        }

        fun passThrough(count: Boolean): Any {
            return value
        }
    }

    private class SceneRequestMapper(private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(value: Any): ObservableSource<Any> {
            return viewModel
                .projectService
                .confirmProject(viewModel.model.selectedScene!!.id)
        }
    }
}
