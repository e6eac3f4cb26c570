package app.fenvotra

import android.content.Intent
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData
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
            orientation = viewModel.getState().project?.orientation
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
    private val presenter: BaseMviPresenter<*, *, *>,
    private val viewModel: SceneEditorViewModel,
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        // Same attach-then-navigate pattern, applied to SceneContentState.
        if (it is SceneContentState) {
            presenter.viewDisposables?.add(
                Observable.just(it)
                    .flatMap(OptionsRoleFilterMapper(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(OptionsNavigationConsumer(viewModel), ErrorLoggingConsumer)
            )
        }
        return Observable.just(it)
    }
}

class OptionsRoleFilterMapper(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): Observable<Any> {
        return presenter.attachedSubject
            .filter(IsTruePredicate)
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
        viewModel.navigator.getState().navigate(
            FenvoTraFragmentDirections.toBottomSheetOptionsAction(
                R.id.bottom_sheet_options,
                BottomSheetOptionData.create(viewModel.context.resources, (it as SceneContentState).content)
            )
        )
    }
}

object OnImportVideoReference : (FenvoTraView) -> Observable<*>  {
    override fun invoke(view: FenvoTraView): Observable<*> {
        return view.onImportVideo()
    }
}

