/*
 * Builds the overlay editor's state stream from a scene id and the view's intent streams, and
 * opens dialogs or closes the editor as side effects. bindIntents combines a scene, project and
 * lower-thirds lookup with a fonts load, then merges in upstream states and view intents. Each of
 * those steps is a small Function that wraps one value into a state object and turns a failed cast
 * or load into a FailureState instead of ending the stream. Click handlers pass their value on
 * unchanged while, for one state type, they subscribe a side chain that waits for the view to
 * attach, switches to the main thread and navigates. The steps read repositories, the navigator
 * and the progress tracker from OverlayViewModel, whose abstract fields the concrete presenter
 * must supply.
 */
package editor.scene

import android.content.Context
import app.collections.ListUtils
import app.color.picker.ColorModel
import app.fonts.FontsRepository
import app.navigation.ProjectActions
import app.project.data.ProjectRepository
import app.scene.SceneRepository2
import app.state.ProgressTracker
import app.state2.ItemState
import app.textbackground.TextBackgroundColorsRepository
import blog.selmetec.data.cdm.project.scene.SymbolOverlay
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import lowerthirds.LowerThirdsRepository
import app.injection.LayoutIds
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import blog.storybox.android.features.main.projects.overlay.editlowerthird.TeldeDexEditDialogData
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

/**
 * Holds the presenter for its viewDisposables and attachedSubject, and the view model for the
 * navigator that the dialog opener uses.
 */
class TeldeDexEditClickHandler(private var presenter: BaseMviPresenter<*, *, *>, private var viewModel: OverlayViewModel)
    : Function<Any, ObservableSource<*>> {
    /**
     * Opens the edit dialog as a side effect and always returns the click value unchanged, so the
     * outer stream continues whatever type arrives. Only a TeldeDexSceneElement starts the
     * dialog chain. If viewDisposables is null, nothing is subscribed and no dialog opens.
     * Disposing viewDisposables drops a dialog that is still waiting for the view.
     */
    override fun apply(it: Any): ObservableSource<*> {
        if (it is TeldeDexSceneElement) {
            presenter.viewDisposables?.add(Observable.just(it)
                .flatMap(TeldeDexEditConfirmFlow(presenter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TeldeDexEditDialogOpener(viewModel), ErrorLoggingConsumer))
        }
        return Observable.just(it)
    }

}

/**
 * Last step of the TeldeDex edit chain; it runs on the main thread because the handler calls
 * observeOn before subscribing it.
 */
class TeldeDexEditDialogOpener(private var viewModel: OverlayViewModel) : Consumer<Any> {

    override fun accept(it: Any) {
        val state = it as TeldeDexSceneElement
        // The cast throws unless the value is a TeldeDexSceneElement. The dialog receives that
        // element's scene, lower third overlay and orientation.
        viewModel.navigator.state.navigate(
            OverlayFragmentDirections.toTeldeDexEditDialogAction(LayoutIds.teldeDexEditDialog, TeldeDexEditDialogData(state.scene, state.teldeDex, state.orientation)))
    }

}

// Re-emits the value once the view is attached.
class TeldeDexEditConfirmFlow(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<*>> {

    /**
     * filter keeps only true values and firstElement takes the first of them and completes, so the
     * value is emitted at most once per call. If attachedSubject never emits true, nothing is
     * emitted and the dialog never opens.
     */
    override fun apply(value: Any): ObservableSource<*> {
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(object : Function<Boolean, Any> {
                override fun apply(t: Boolean): Any {
                    return value
                }
            })
            .toObservable()
    }
}

/**
 * Ignores its own argument and works on the value it was built with. It loads the colours, puts
 * transparent first and maps any failure to a FailureState, so a failed load does not end the
 * outer stream.
 */
class TextBackgroundColorsLoadFlow(private val value: Any, private val viewModel: OverlayViewModel) :
    Function<Any, ObservableSource<*>> {

    override fun apply(it: Any): ObservableSource<*> {
        return Observable.just(value)
            .flatMap(TextBackgroundColorsLoader(viewModel))
            .map(TransparentColorPrepender())
            .onErrorReturn(TextBackgroundColorsErrorMapper(value))
    }

}

class TextBackgroundColorsLoader(private val viewModel: OverlayViewModel) :
    Function<Any, ObservableSource<*>> {

    override fun apply(it: Any): ObservableSource<*> {
        // The value must be an ObjectIdParcelable. Otherwise the cast throws inside flatMap, and
        // the enclosing onErrorReturn turns that error into a FailureState.
        it as ObjectIdParcelable
        return viewModel.textBackgroundColorsRepository.getTextBackgroundColors().toObservable()
    }
}

// Puts a "transparent" entry first unless the list already has one.
class TransparentColorPrepender : Function<Any, Any> {
    override fun apply(it: Any): Any {
        // The cast is unchecked, so element types are only checked when each colour is read.
        // Example: a list of red and Transparent stays as it is because the match ignores case,
        // while a list holding only red becomes transparent followed by red.
        var colors: List<Color> = it as List<Color>
        if (!colors.any { color -> color.color.equals("transparent", ignoreCase = true) }) {
            colors = ListUtils.toListOrEmpty(Color("transparent")) + colors
        }
        return BackgroundColorsElement(colors)
    }
}

/**
 * Turns any error from the colour load into a FailureState that carries the throwable. The value
 * must be an ObjectIdParcelable for the cast to pass.
 */
class TextBackgroundColorsErrorMapper(private val value: Any) :Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        value as ObjectIdParcelable
        return FailureState(it)
    }
}

/**
 * Orders scenes by ascending position.
 */
class ScenePositionComparator : Comparator<Scene> {
    override fun compare(o1: Scene, o2: Scene) = compareValues(o1.position, o2.position)
}

// Keeps only assets that are referenced by one of the current symbols.
class AssetInUseFilter(private val viewModel: OverlayViewModel) :
    Predicate<Asset> {
    override fun test(it: Asset): Boolean {
        // Reads the current state on every asset, so an asset passes only if a symbol present at
        // the moment it arrives references it. Symbols with no asset or no asset id are skipped,
        // and the id list is rebuilt for each asset.
        val state = viewModel.getState()
        val strings: MutableList<UUID> = mutableListOf()
        state.symbols.forEach {
            it.symbol.asset?.id?.let { id -> strings.add(id) }
        }
        return strings.contains(it.id)
    }
}

/**
 * Same pattern as the TeldeDex handler. Only a ReadyState opens the options dialog once the view
 * is attached, and every value is returned unchanged.
 */
class OptionsClickHandler(private val presenter: BaseMviPresenter<*, *, *>, private val viewModel: OverlayViewModel) : Function<Any, ObservableSource<*>> {

    override fun apply(it: Any): ObservableSource<*> {
        if (it is ReadyState) {
            presenter.viewDisposables?.add(Observable.just(it)
                    .flatMap(OptionsConfirmFlow(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(OptionsDialogOpener(viewModel), ErrorLoggingConsumer))
        }
        return Observable.just(it)
    }
}

// Re-emits the value once the view is attached.
class OptionsConfirmFlow(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> {
        return presenter.attachedSubject
                .filter (IsTruePredicate)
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
        // The dialog always receives the same OptionData.options list. Nothing from the state goes
        // into it.
        viewModel.navigator.state.navigate(
                OverlayFragmentDirections.toOptionsDialogAction(
                        LayoutIds.optionsDialog,
                        OptionData.options))
    }
}

/**
 * Emits one AssetElement for each asset update that passes AssetInUseFilter. Any error becomes a
 * single FailureState, which also ends that inner stream.
 */
class AssetLoadFlow(private val value: Any, private val viewModel: OverlayViewModel) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        return Observable.just(value)
            .flatMap(AssetLoader(viewModel))
            .map(AssetToStateMapper())
            .onErrorReturn(AssetErrorMapper(value))
    }

}

class AssetLoader(private val viewModel: OverlayViewModel) : Function<Any, ObservableSource<*>> {

    override fun apply(it: Any): ObservableSource<*> {
        it as ObjectIdParcelable
        // subscribeOn moves the subscription to the asset updates onto the io scheduler, and the
        // filter runs on each update as it arrives.
        return viewModel.progress
            .assetUpdates()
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

/**
 * The zipper for SceneLookupFunction. It pairs the scene and its project into one state.
 */
internal object ProjectSceneCombiner : BiFunction<Scene, Project, ProjectSceneElement> {
    override fun apply(t: Scene, u: Project): ProjectSceneElement {
        return (ProjectSceneElement(t, u))
    }
}

/**
 * A Serializable function object that reads the view's text-change stream.
 */
internal object TextChangesReference : Function1<OverlayView, Observable<*>>, Serializable {
    override fun invoke(view: OverlayView): Observable<*> {
        return view.textChanges()
    }
}

/**
 * Only a StartedState triggers a navigator.onStop on the main thread once the view is attached.
 * Every value is passed on unchanged.
 */
class OverlayDismissClickHandler(private val presenter: BaseMviPresenter<*, *, *>, private val viewModel: OverlayViewModel) : Function<Any, ObservableSource<*>> {

    override fun apply(it: Any): ObservableSource<*> {
        if (it is StartedState) {
            presenter.viewDisposables?.add(Observable.just(it)
                    .flatMap(DismissConfirmFlow(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DismissAction(viewModel), ErrorLoggingConsumer))
        }
        return Observable.just(it)
    }
}

// Re-emits the value once the view is attached.
class DismissConfirmFlow(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> {
        return presenter.attachedSubject
                .filter(IsTruePredicate)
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
        // The cast throws unless the value is a StartedState. The subscriber then reports the
        // error through ErrorLoggingConsumer and does not call onStop.
        it as StartedState
        viewModel.navigator.onStop()
    }
}

/**
 * Wraps the value and hands it to TextOverlayLoadFlow, which was built with the same value.
 */
class TextOverlayLayoutLoader : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> {
        return Observable.just(value)
            .flatMap(TextOverlayLoadFlow(value))
    }
}

class TextOverlayLoadFlow(private val value: Any) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        // A value that is not a TextOverlay fails the cast in TextOverlayJustMapper, and
        // onErrorReturn turns it into a FailureState.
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

/**
 * For each list that getLowerThirds emits, two states go downstream: first the loaded project and
 * scene element, then the LowerThirdsElement. Example: one list gives ProjectSceneElement followed
 * by LowerThirdsElement.
 */
class LowerThirdsLoader(private val viewModel: OverlayViewModel) : Function<ProjectSceneElement, ObservableSource<*>> {

    override fun apply(projectLoaded: ProjectSceneElement): ObservableSource<*> {
        return viewModel.lowerThirdsRepository
            .getLowerThirds()
            .toObservable()
            .flatMap(LowerThirdsWithProjectMapper(projectLoaded))
    }

}

class LowerThirdsWithProjectMapper(private val projectLoaded: ProjectSceneElement) : Function<List<*>, ObservableSource<*>> {
    override fun apply(it: List<*>): ObservableSource<*> {
        // just emits its arguments in order, so the project state always comes before the lower
        // thirds built from the same list.
        return Observable.just(projectLoaded, LowerThirdsElement(it))
    }
}

internal object TextColorChangesReference : Function1<OverlayView, Observable<*>>, Serializable {
    override fun invoke(view: OverlayView): Observable<*> {
        return view.textColorSelections()
    }
}

// Re-emits the value once the view is attached.
class ColorConfirmFlow(private val presenter: BaseMviPresenter<*, *, *>) :
    Function<Any, ObservableSource<*>> {
    /**
     * Within OverlayViewModel this name resolves to the nested class of the same name instead. The
     * attach-waiting version here is the one other code in the package sees.
     */
    override fun apply(value: Any): ObservableSource<*> {
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(object : Function<Boolean, Any> {
                override fun apply(t: Boolean): Any {
                    return value
                }
            })
            .toObservable()
    }
}

/** The overlay editor's presenter as the steps above know it; [SceneEditorViewModel] is the one built. */
abstract class OverlayViewModel @Inject constructor(
  val navigator: ProjectActions,
  private val projectRepository: ProjectRepository,
  private val sceneRepository: SceneRepository2,
  val lowerThirdsRepository: LowerThirdsRepository,
  private val fontsRepository: FontsRepository
) : BaseMviPresenter<OverlayView, OverlayFullViewState, Any>(true) {

  // Read by the steps above; the built presenter holds them.
  abstract val context: Context
  abstract val fragmentResult: PublishSubject<ItemState>
  /**
   * Supplies the asset update stream that AssetLoader filters.
   */
  abstract val progress: ProgressTracker
  /**
   * Supplies the colours that TextBackgroundColorsLoader loads.
   */
  abstract val textBackgroundColorsRepository: TextBackgroundColorsRepository

  /** A view stream as the transforms below merge it. */
  fun viewIntent(binder: (OverlayView) -> Observable<*>): Observable<OverlayViewState> = intent(binder).map { it }

  /**
   * combineLatest emits only after both the scene lookup and the fonts load have emitted once, and
   * then again on each new emission from either. The combiner returns the scene-side state, so the
   * output is the latest lookup state and the fonts state only sets the timing. Each upstream
   * flatMap subscribes to upstream separately, so every upstream value reaches all four upstream
   * transforms.
   */
  fun bindIntents(lookupId: Observable<ObjectIdParcelable>, presenter: OverlayViewModel) =
      ObservableTransformer<OverlayViewState, OverlayViewState> { upstream ->
        Observable.combineLatest(
            lookupId.flatMap(SceneLookupFunction(this)),
            lookupId.flatMap { value ->
              Observable.just(value).flatMap {
                // The fonts result is cast to a list and wrapped in a FontsElement. A failed load
                // or cast becomes a FailureState.
                Observable.just(value)
                    .flatMap(FontsLoadFunction(this))
                    .map<OverlayViewState> { FontsElement(it as List<*>) }
                    .onErrorReturn { FailureState(it) }
              }
            },
            BiFunction<OverlayViewState, OverlayViewState, OverlayViewState> { state, state2 ->
              state
            }
        ).mergeWith(upstream.flatMap(OverlayLoadTransform())
            .mergeWith(presenter.viewIntent(OverlayView::teldeDexEdits)
                .mergeWith(presenter.viewIntent(OverlayView::textOverlaySelections)
                    .mergeWith(presenter.viewIntent(OverlayView::teldeDexSelections)
                        .mergeWith(presenter.viewIntent(OverlayView::teldeDexResults)
                            .mergeWith(presenter.viewIntent(OverlayView::textOverlayPositionChanges)
                                .mergeWith(presenter.viewIntent(OverlayView::fontSizeSelections)
                                    .mergeWith(upstream.flatMap(BooleanWrapTransform())
                                        .mergeWith(presenter.viewIntent(OverlayView::backgroundColorSelections).flatMap(ItemWrapTransform())
                                            .mergeWith(presenter.viewIntent(OverlayView::textColorSelections).flatMap(ValueWrapTransform())
                                                .mergeWith(upstream.flatMap(UnitActionTransform())
                                                    .mergeWith(upstream.flatMap(ItemRefreshFunction(presenter, this))))))))))))))
      }

  class FontsLoadFunction(private val viewModel: OverlayViewModel) : Function<Any, ObservableSource<*>> {

    override fun apply(it: Any): ObservableSource<*> {
      // The argument must be an ObjectIdParcelable. A failed cast becomes an error in the
      // surrounding flatMap.
      val id = it as ObjectIdParcelable
      return viewModel.fontsRepository.getFonts().toObservable()
    }
  }

  class SceneLookupFunction(private val viewModel: OverlayViewModel) : Function<Any, ObservableSource<OverlayViewState>> {

    /**
     * The inner chain holds its own onErrorReturn, so a failed lookup for one id yields a
     * FailureState and the lookupId stream stays open for later ids. The same nesting is used by
     * each transform below.
     */
    override fun apply(value: Any): ObservableSource<OverlayViewState> =
        Observable.just(value).flatMap {
          Observable.just(value)
              .flatMap {
                val id = it as ObjectIdParcelable
                // Both lookups must succeed. If either Single fails, the zip fails and the whole
                // lookup becomes a FailureState.
                Single.zip<Scene, Project, ProjectSceneElement>(viewModel.sceneRepository.getSceneById(id),
                    viewModel.projectRepository.getProjectBySceneId(id), ProjectSceneCombiner)
                    .toObservable()
                    .flatMap(LowerThirdsLoader(viewModel))
              }
              .map<OverlayViewState> { it }
              .onErrorReturn { FailureState(it) }
        }
  }

  /**
   * Every upstream state reaches this and the Boolean, Unit and refresh transforms; the colour
   * transforms read their own view streams. A value of a different type fails the cast and comes
   * out as a FailureState instead of ending the stream.
   */
  class OverlayLoadTransform : Function<Any, ObservableSource<OverlayViewState>> {

    /**
     * Example: an upstream value of true becomes a FailureState here, FlagState(true) in
     * BooleanWrapTransform and a FailureState in UnitActionTransform, and ItemRefreshFunction
     * passes it on as true.
     */
    override fun apply(value: Any): ObservableSource<OverlayViewState> =
        Observable.just(value).flatMap {
          Observable.just(value)
              .flatMap { Observable.just(it as SymbolOverlay) }
              .map<OverlayViewState> { SymbolOverlayStyleElement(it) }
              .onErrorReturn { FailureState(it) }
        }
  }

  /**
   * Emits the dismissed state at once without waiting for the view to attach. ItemRefreshFunction
   * resolves the name ColorConfirmFlow to this nested class.
   */
  class ColorConfirmFlow(private val presenter: BaseMviPresenter<*, *, *>) :
      Function<DismissedState, ObservableSource<DismissedState>> {

    override fun apply(indexState: DismissedState): ObservableSource<DismissedState> =
        Observable.just(indexState)
  }

  // Closes the navigator once a dismissal has gone through; every state is passed on unchanged.
  class ItemRefreshFunction(private val presenter: BaseMviPresenter<*, *, *>, private val viewModel: OverlayViewModel) :
      Function<OverlayViewState, ObservableSource<OverlayViewState>> {

    override fun apply(it: OverlayViewState): ObservableSource<OverlayViewState> {
      if (it is DismissedState) {
        // The onStop call runs on the main thread. If viewDisposables is null, nothing is
        // subscribed and the navigator is not stopped.
        presenter.viewDisposables?.add(
            Observable.just(it)
                .flatMap(ColorConfirmFlow(presenter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.navigator.onStop() }, ErrorLoggingConsumer))
      }
      return Observable.just(it)
    }
  }

  /**
   * Applied to the view's background colour selections. A ColorModel becomes a
   * BackgroundColorElement, and any other value becomes a FailureState.
   */
  class ItemWrapTransform : Function<Any, ObservableSource<OverlayViewState>> {

    override fun apply(value: Any): ObservableSource<OverlayViewState> =
        Observable.just(value).flatMap {
          Observable.just(value)
              .flatMap { Observable.just(it as ColorModel) }
              .map<OverlayViewState> { BackgroundColorElement(it) }
              .onErrorReturn { FailureState(it) }
        }
  }

  /**
   * Applied to upstream values. Only Unit becomes EmptyState.instance, and every other value fails
   * the cast and becomes a FailureState.
   */
  class UnitActionTransform : Function<Any, ObservableSource<OverlayViewState>> {

    override fun apply(value: Any): ObservableSource<OverlayViewState> =
        Observable.just(value).flatMap {
          Observable.just(value)
              .flatMap { Observable.just(it as Unit) }
              .map<OverlayViewState> { EmptyState.instance }
              .onErrorReturn { FailureState(it) }
        }
  }

  /**
   * Applied to the view's text colour selections. A ColorModel becomes a TextColorElement.
   */
  class ValueWrapTransform : Function<Any, ObservableSource<OverlayViewState>> {

    override fun apply(value: Any): ObservableSource<OverlayViewState> =
        Observable.just(value).flatMap {
          Observable.just(value)
              .flatMap { Observable.just(it as ColorModel) }
              .map<OverlayViewState> { TextColorElement(it) }
              .onErrorReturn { FailureState(it) }
        }
  }

  /**
   * Applied to upstream values. A Boolean becomes a FlagState holding it, and any other value
   * becomes a FailureState.
   */
  class BooleanWrapTransform : Function<Any, ObservableSource<OverlayViewState>> {

    override fun apply(value: Any): ObservableSource<OverlayViewState> =
        Observable.just(value).flatMap {
          Observable.just(value)
              .flatMap { Observable.just(it as Boolean) }
              .map<OverlayViewState> { FlagState(it) }
              .onErrorReturn { FailureState(it) }
        }
  }
}

/** What the overlay editor's steps emit, as the view model's transforms name it. */
typealias OverlayViewState = Any
