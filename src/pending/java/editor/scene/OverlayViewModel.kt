package editor.scene

import app.collections.ListUtils
import app.injection.LayoutIds
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import blog.selmetec.android.features.main.projects.overlay.editlowerthird.TeldeDexEditDialogData
import blog.selmetec.android.features.options.OptionData
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.asset.Color
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.TextOverlay
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.Serializable
import java.util.UUID

class TeldeDexEditClickHandler(private var presenter: BaseMviPresenter, private var viewModel: OverlayViewModel)
    : Function<Any, ObservableSource<*>> {
    /**
     * Opens the edit dialog as a side effect and always returns the click value unchanged, so the
     * outer stream continues whatever type arrives. Only a TeldeDexSceneElement starts the
     * dialog chain. If viewDisposables is null, nothing is subscribed and no dialog opens.
     * Disposing viewDisposables drops a dialog that is still waiting for the view.
     */
    override fun apply(it: Any): ObservableSource<*> {
        if (it is TeldeDexSceneElement) {
            // The subscriber navigates, so observeOn(mainThread) must stay before subscribe.
            presenter.viewDisposables?.add(Observable.just(it)
                .flatMap(TeldeDexEditConfirmFlow(presenter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TeldeDexEditDialogOpener(viewModel), ErrorLoggingConsumer.instance))
        }
        return Observable.just(it)
    }

}

class TeldeDexEditDialogOpener(private var viewModel: OverlayViewModel) : Consumer<Any> {

    override fun accept(it: Any) {
        val state = it as TeldeDexSceneElement
        // The cast throws unless the value is a TeldeDexSceneElement. The dialog receives that
        // element's scene, lower third overlay and orientation.
        viewModel.navigator.navController.navigate(
            OverlayFragmentDirections.toTeldeDexEditDialogAction(LayoutIds.teldeDexEditDialog, TeldeDexEditDialogData(state.scene, state.teldeDexOverlay, state.orientation)))
    }

}

// Re-emits the value once the view is attached.
class TeldeDexEditConfirmFlow(private val presenter: BaseMviPresenter) : Function<Any, ObservableSource<*>> {

    override fun apply(value: Any): ObservableSource<*> {
        // firstElement allows at most one emission and then completes, so a later re-attach does
        // not navigate a second time. If the view never reports true, nothing is emitted.
        return presenter.attachedSubject
            .filter(IsTruePredicate.instance)
            .firstElement()
            .map(object : Function<Boolean, Any> {
                override fun apply(t: Boolean): Any {
                    return value
                }
            })
            .toObservable()
    }
}

class TextBackgroundColorsLoadFlow(private val value: Any, private val viewModel: OverlayViewModel) :
    Function<Any, ObservableSource<*>> {

    override fun apply(it: Any): ObservableSource<*> {
        // The flatMap input is ignored and the value given at construction drives the load. A
        // failure becomes one FailureState instead of an error.
        return Observable.just(value)
            .flatMap(TextBackgroundColorsLoader(viewModel))
            .map(TransparentColorPrepender())
            .onErrorReturn(TextBackgroundColorsErrorMapper(value))
    }

}

class TextBackgroundColorsLoader(private val viewModel: OverlayViewModel) :
    Function<Any, ObservableSource<*>> {

    override fun apply(it: Any): ObservableSource<*> {
        it as ObjectIdParcelable
        return viewModel.textBackgroundColorsRepository.getTextBackgroundColors().toObservable()
    }
}

// Puts a "transparent" entry first unless the list already has one.
class TransparentColorPrepender : Function<Any, Any> {
    override fun apply(it: Any): Any {
        var colors: List<Color> = it as List<Color>
        // The check ignores case, so "Transparent" already counts as present. For example, ["red",
        // "blue"] becomes ["transparent", "red", "blue"], while ["Transparent", "red"] stays as it
        // is.
        if (!colors.any { color -> color.color.equals("transparent", ignoreCase = true) }) {
            colors = ListUtils.toListOrEmpty(Color("transparent")) + colors
        }
        return BackgroundColorsElement(colors)
    }
}

class TextBackgroundColorsErrorMapper(private val value: Any) :Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        value as ObjectIdParcelable
        return FailureState(it)
    }
}

class ScenePositionComparator : Comparator<Scene> {
    /**
     * Orders scenes by ascending position.
     */
    override fun compare(o1: Scene, o2: Scene) = compareValues(o1.position, o2.position)
}

// Keeps only assets that are referenced by one of the current symbols.
class AssetInUseFilter(private val viewModel: OverlayViewModel) :
    Predicate<Asset> {
    override fun test(it: Asset): Boolean {
        // Reads the view state each time an asset is tested and rebuilds the id list, so the
        // filter follows symbol changes made while assets load. The cast throws ClassCastException
        // unless the state is OverlayFullViewState. Symbols with no asset or no asset id match
        // nothing.
        val state = viewModel.state as OverlayFullViewState
        val strings: MutableList<UUID> = mutableListOf()
        state.symbols.forEach {
            it.symbol.asset?.id?.let { id -> strings.add(id) }
        }
        return strings.contains(it.id)
    }
}

class OptionsClickHandler(private val presenter: BaseMviPresenter, private val viewModel: OverlayViewModel) : Function<Any, ObservableSource<*>> {

    /**
     * Same pattern as the lower third handler: only a ReadyState opens the options dialog, and the
     * input is always returned as is.
     */
    override fun apply(it: Any): ObservableSource<*> {
        if (it is ReadyState) {
            presenter.viewDisposables?.add(Observable.just(it)
                    .flatMap(OptionsConfirmFlow(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(OptionsDialogOpener(viewModel), ErrorLoggingConsumer.instance))
        }
        return Observable.just(it)
    }
}

// Re-emits the value once the view is attached.
class OptionsConfirmFlow(private val presenter: BaseMviPresenter) : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> {
        return presenter.attachedSubject
                .filter (IsTruePredicate.instance)
                .firstElement()
                .map(object : Function<Boolean, Any> {
                    override fun apply(t: Boolean): Any {
                        return value
                    }
                })
                .toObservable()
    }
}

class OptionsDialogOpener(private val viewModel: OverlayViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        val state = it as ReadyState
        viewModel.navigator.navController.navigate(
                OverlayFragmentDirections.toOptionsDialogAction(
                        LayoutIds.optionsDialog,
                        optionList = OptionData.options))
    }
}

class AssetLoadFlow(private val value: Any, private val viewModel: OverlayViewModel) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        // onErrorReturn turns a load failure into one FailureState emission, so the outer stream
        // is not terminated.
        return Observable.just(value)
            .flatMap(AssetLoader(viewModel))
            .map(AssetToStateMapper())
            .onErrorReturn(AssetErrorMapper(value))
    }

}

class AssetLoader(private val viewModel: OverlayViewModel) : Function<Any, ObservableSource<*>> {

    override fun apply(it: Any): ObservableSource<*> {
        it as ObjectIdParcelable
        // subscribeOn(Schedulers.io()) runs the asset query and AssetInUseFilter off the main
        // thread. Each asset that passes is emitted on its own and becomes a separate
        // AssetElement.
        return viewModel.progress
            .assets()
            .filter(AssetInUseFilter(viewModel))
            .toObservable()
            .subscribeOn(Schedulers.io())
    }

}

class AssetToStateMapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        it as Asset
        return AssetElement(it)
    }
}

class AssetErrorMapper(private val value: Any) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        value as ObjectIdParcelable
        return FailureState(it)
    }
}

internal object ProjectSceneCombiner : BiFunction<Scene, Project, ProjectSceneElement> {
    override fun apply(t: Scene, u: Project): ProjectSceneElement {
        return (ProjectSceneElement(t, u))
    }
}

internal object TextChangesReference : Function1<OverlayView, Observable<*>>, Serializable {
    override fun invoke(p0: OverlayView): Observable<*> {
        return p0.onTextChanged()
    }
}

class OverlayDismissClickHandler(private val presenter: BaseMviPresenter, private val viewModel: OverlayViewModel) : Function<Any, ObservableSource<*>> {

    /**
     * Only a StartedState leads to dismissal, once the view is attached. The input is always
     * returned as is.
     */
    override fun apply(it: Any): ObservableSource<*> {
        if (it is StartedState) {
            presenter.viewDisposables?.add(Observable.just(it)
                    .flatMap(DismissConfirmFlow(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DismissAction(viewModel), ErrorLoggingConsumer.instance))
        }
        return Observable.just(it)
    }
}

// Re-emits the value once the view is attached.
class DismissConfirmFlow(private val presenter: BaseMviPresenter) : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> {
        return presenter.attachedSubject
                .filter(IsTruePredicate.instance)
                .firstElement()
                .map(object : Function<Boolean, Any> {
                    override fun apply(t: Boolean): Any {
                        return value
                    }
                })
                .toObservable()
    }
}

class DismissAction(private val viewModel: OverlayViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        it as StartedState
        viewModel.navigator.dismiss()
    }
}

class TextOverlayLoader : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> {
        return Observable.just(value)
            .flatMap(TextOverlayLoadFlow(value))
    }
}

class TextOverlayLoadFlow(private val value: Any) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        // A value that is not a TextOverlay fails in TextOverlayJustMapper and reaches
        // onErrorReturn as an error.
        return Observable.just(value)
            .flatMap(TextOverlayJustMapper())
            .map(TextOverlayStateMapper())
            .onErrorReturn(TextOverlayErrorMapper(value))
    }

}

class TextOverlayJustMapper : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        return Observable.just(it as TextOverlay)
    }
}

class TextOverlayStateMapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        it as TextOverlay
        return TextOverlayLayoutElement(it)
    }
}

class TextOverlayErrorMapper(private val value: Any) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        value as TextOverlay
        return FailureState(it)
    }
}

class LowerThirdsLoader(private val viewModel: OverlayViewModel) : Function<ProjectSceneElement, ObservableSource<*>> {

    override fun apply(projectLoaded: ProjectSceneElement): ObservableSource<*> {
        return viewModel.lowerThirdsRepository
            .getLowerThirds(projectLoaded.project.orientation?.let { orientation: Orientation ->  orientation } ?: Orientation.LANDSCAPE)
            .toObservable()
            .flatMap(LowerThirdsWithProjectMapper(projectLoaded))
    }

}

class LowerThirdsWithProjectMapper(private val projectLoaded: ProjectSceneElement) : Function<List<*>, ObservableSource<*>> {
    override fun apply(it: List<*>): ObservableSource<*> {
        // For every list the repository delivers, the project element is emitted before the
        // LowerThirdsElement, in that order.
        return Observable.just(projectLoaded, LowerThirdsElement(it))
    }
}

internal object TextColorChangesReference : Function1<OverlayView, Observable<*>>, Serializable {
    override fun invoke(p0: OverlayView): Observable<*> {
        return p0.onTextColorChanged()
    }
}

// Re-emits the value once the view is attached.
class ColorConfirmFlow(private val presenter: BaseMviPresenter) :
    Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> {
        return presenter.attachedSubject
            .filter(IsTruePredicate.instance)
            .firstElement()
            .map(object : Function<Boolean, Any> {
                override fun apply(t: Boolean): Any {
                    return value
                }
            })
            .toObservable()
    }
}
