package editor.scene

import app.color.picker.ColorModel
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import blog.selmetec.data.cdm.project.scene.SymbolOverlay
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import javax.inject.Inject

class OverlayViewModel @Inject constructor(
  private val navigator: Navigator,
  private val projectRepository: ProjectRepository,
  private val sceneRepository: SceneRepository,
  private val teldeDexRepository: TeldeDexRepository,
  private val fontsRepository: FontsRepository
) {

  /**
   * combineLatest emits nothing until both the scene lookup and the font load have produced a
   * value, and then passes on only the scene state. The fonts state only holds the scene state
   * back until fonts arrive. Each new lookup id starts both loads again.
   */
  fun bindIntents(lookupId: Observable<ObjectIdParcelable>, presenter: BaseMviPresenter<OverlayView, OverlayViewState>) =
      ObservableTransformer<OverlayViewState, OverlayViewState> { upstream ->
        Observable.combineLatest(
            lookupId.flatMap(SceneLookupFunction(this)),
            lookupId.flatMap { value ->
              Observable.just(value).flatMap {
                // Errors become a FailureState here, so a failed font load still lets the combined
                // stream emit instead of ending it.
                Observable.just(value)
                    .flatMap(FontsLoadFunction(this))
                    .map<OverlayViewState> { FontsState(it) }
                    .onErrorReturn { FailureState(it) }
              }
            },
            BiFunction<OverlayViewState, OverlayViewState, OverlayViewState> { state, state2 ->
              state
            }
        ).mergeWith(upstream.flatMap(OverlayLoadTransform())
            .mergeWith(presenter.intent(OverlayView::onEditTeldeDex)
                .mergeWith(presenter.intent(OverlayView::onTextSelected)
                    .mergeWith(presenter.intent(OverlayView::onTeldeDexSelected)
                        .mergeWith(presenter.intent(OverlayView::onTeldeDexTextChanged)
                            .mergeWith(presenter.intent(OverlayView::onTextPositionChanged)
                                .mergeWith(presenter.intent(OverlayView::onTextSizeChanged)
                                    .mergeWith(upstream.flatMap(BooleanWrapTransform())
                                        .mergeWith(upstream.flatMap(ItemWrapTransform())
                                            .mergeWith(upstream.flatMap(ValueWrapTransform())
                                                .mergeWith(upstream.flatMap(UnitActionTransform())
                                                    .mergeWith(upstream.flatMap(ItemRefreshFunction(presenter, this))))))))))))))
      }

  class FontsLoadFunction(private val viewModel: OverlayViewModel) : Function<Any, ObservableSource<*>> {

    override fun apply(it: Any): ObservableSource<*> {
      // A value that is not an ObjectIdParcelable throws here, and the caller turns that into a
      // FailureState.
      val id = it as ObjectIdParcelable
      val fontsLoadObservable = viewModel.fontsRepository.getFonts().toObservable()
      return fontsLoadObservable
    }
  }

  class SceneLookupFunction(private val viewModel: OverlayViewModel) : Function<Any, ObservableSource<OverlayViewState>> {

    /**
     * The inner just/flatMap keeps an error inside this one lookup. onErrorReturn emits a
     * FailureState and completes it, while the outer stream stays open for later ids.
     */
    override fun apply(value: Any): ObservableSource<OverlayViewState> =
        Observable.just(value).flatMap {
          Observable.just(value)
              .flatMap {
                val id = it as ObjectIdParcelable
                // Both lookups must succeed. If either Single fails, the zip fails and the whole
                // lookup becomes a FailureState, as does a loader result that is not a
                // SceneLoadedState.
                Single.zip<Scene, Project, Pair<Scene, Project>>(viewModel.sceneRepository.getSceneById(id),
                    viewModel.projectRepository.getProjectBySceneId(id), ProjectSceneCombiner)
                    .toObservable()
                    .flatMap(LowerThirdsLoader(viewModel))
              }
              .map<OverlayViewState> { it as SceneLoadedState }
              .onErrorReturn { FailureState(it) }
        }
  }

  /**
   * Every upstream state reaches this and each of the other wrap transforms. A value of a
   * different type fails the cast and comes out as a FailureState instead of ending the stream.
   */
  class OverlayLoadTransform : Function<Any, ObservableSource<OverlayViewState>> {

    override fun apply(value: Any): ObservableSource<OverlayViewState> =
        Observable.just(value).flatMap {
          Observable.just(value)
              .flatMap { Observable.just(it as SymbolOverlay) }
              .map<OverlayViewState> { SymbolOverlayStyleElement(it) }
              .onErrorReturn { FailureState(it) }
        }
  }

  /**
   * Emits the dismissed state once, unchanged.
   */
  class ColorConfirmFlow(private val presenter: BaseMviPresenter<*, *>) :
      Function<DismissedState, ObservableSource<DismissedState>> {

    override fun apply(indexState: DismissedState): ObservableSource<DismissedState> =
        Observable.just(indexState)
  }

  // Closes the navigator once a dismissal has gone through; every state is passed on unchanged.
  class ItemRefreshFunction(private val presenter: BaseMviPresenter<*, *>, private val viewModel: OverlayViewModel) :
      Function<OverlayViewState, ObservableSource<OverlayViewState>> {

    override fun apply(it: OverlayViewState): ObservableSource<OverlayViewState> {
      if (it is DismissedState) {
        // The close is tied to the view's disposables, so it is dropped when they are cleared, and
        // it runs on the Android main thread. If viewDisposables is null, nothing is subscribed
        // and the navigator is not closed.
        presenter.viewDisposables?.add(
            Observable.just(it)
                .flatMap(ColorConfirmFlow(presenter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.navigator.close() }, ErrorLoggingConsumer.INSTANCE))
      }
      return Observable.just(it)
    }
  }

  class ItemWrapTransform : Function<Any, ObservableSource<OverlayViewState>> {

    override fun apply(value: Any): ObservableSource<OverlayViewState> =
        Observable.just(value).flatMap {
          Observable.just(value)
              .flatMap { Observable.just(it as ColorModel) }
              .map<OverlayViewState> { BackgroundColorElement(it) }
              .onErrorReturn { FailureState(it) }
        }
  }

  class UnitActionTransform : Function<Any, ObservableSource<OverlayViewState>> {

    override fun apply(value: Any): ObservableSource<OverlayViewState> =
        Observable.just(value).flatMap {
          Observable.just(value)
              .flatMap { Observable.just(it as Unit) }
              .map<OverlayViewState> { EmptyState }
              .onErrorReturn { FailureState(it) }
        }
  }

  class ValueWrapTransform : Function<Any, ObservableSource<OverlayViewState>> {

    override fun apply(value: Any): ObservableSource<OverlayViewState> =
        Observable.just(value).flatMap {
          Observable.just(value)
              .flatMap { Observable.just(it as ColorModel) }
              .map<OverlayViewState> { TextColorElement(it) }
              .onErrorReturn { FailureState(it) }
        }
  }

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
