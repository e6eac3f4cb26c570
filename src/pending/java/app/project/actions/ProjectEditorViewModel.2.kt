package app.project.actions

import android.content.Intent
import app.injection.AppResources
import app.listitem.ListItemModel
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.state2.ItemState
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlin.jvm.functions.Function1

class ProjectEditorViewModel {
	object LogoToggleRef : Function1<ProjectView, Observable<*>> {
		override fun invoke(p1: ProjectView): Observable<*> = p1.onEnableDisableLogo()
	}

	object AudioRecordingEnableRef : Function1<ProjectView, Observable<*>> {
		override fun invoke(p1: ProjectView): Observable<*> = p1.onAudioRecordingEnable()
	}

	object RecordGdprRef : Function1<ProjectView, Observable<*>> {
		override fun invoke(p1: ProjectView): Observable<*> = p1.onRecordGdpr()
	}

	class ImportMediaRouter(
		private val presenter: BaseMviPresenter,
		private val viewModel: ProjectEditorViewModel
	) : Function<Any, ObservableSource<Any>> {

		override fun apply(t: Any)= when {
            t is ChangeMuted -> {
	            // When viewDisposables is null, no navigation is scheduled, but the ChangeMuted
	            // value is still passed on below. Navigation runs in its own subscription, so the
	            // outer stream never waits for it.
	            presenter.viewDisposables?.apply {
		            b(
			            Observable.just(t)
				            .flatMap(MediaFilterWaiter(presenter))
				            .observeOn(AndroidSchedulers.mainThread())
				            .subscribe(ImportMediaNavigator(viewModel), ErrorLoggingConsumer.instance)
		            )
	            }
                // This returns the input unchanged in both branches. Routing is only a side
                // effect.
                Observable.just(t)
            }
			else -> Observable.just(t)
		}

		class ImportMediaNavigator(
			private val viewModel: ProjectEditorViewModel
		) : Consumer<Any>
		{
			/**
			 * This is reached only with ChangeMuted values, because the router checks the type
			 * before subscribing.
			 */
			override fun accept(t: Any) {
				val changeMuted = t as ChangeMuted
				viewModel.navigator.navController.navigate(ProjectFragmentDirections.toImportMedia(changeMuted.mediaData))
			}
		}
	}


	class MapWithSelection(
		private val viewModel: ProjectEditorViewModel
	) : Function<Any, ObservableSource<Any>> {

		override fun apply(t: Any): ObservableSource<Any> {
			val scene = t as SceneActionModel

			return viewModel.sceneProvider.get().map { it.mapAccess(scene) }
		}
	}

	// Emits the value once the view is attached
	class ValueAfterFirstEmission(
		private val presenter: BaseMviPresenter
	) : Function<Any, ObservableSource<Any>> {

		/**
		 * This waits for the first true from attachedSubject, then emits the input once. An input
		 * that arrives while detached is held until the view attaches.
		 */
		override fun apply(it: Any): ObservableSource<Any> = presenter.attachedSubject
			.filter(IsTruePredicate)
			.firstElement().e(ValueSupplier(it))
			.g()

		class ValueSupplier(
			private val value: Any
		) : Function<Boolean, Any> {

			override fun apply(t: Boolean): Any = value
		}
	}

	class BottomSheetRouter(
		private val presenter: BaseMviPresenter,
		private val viewModel: ProjectEditorViewModel
	) : Function<Any, ObservableSource<Any>> {

		override fun apply(t: Any)= when {
            t is EmptySceneResult -> {
	            // Navigation is observed on the main thread because NavController must be used
	            // there. The result is passed on whether or not navigation is scheduled.
	            presenter.viewDisposables?.apply {
		            b(
			            Observable.just(t)
				            .flatMap(ValueAfterFirstEmission(presenter))
				            .observeOn(AndroidSchedulers.mainThread())
				            .subscribe(BottomSheetNavigator(viewModel), ErrorLoggingConsumer.instance)
		            )
	            }
                Observable.just(t)
            }
			else -> Observable.just(t)
		}

		class BottomSheetNavigator(
			private val viewModel: ProjectEditorViewModel
		) : Consumer<Any>
		{
			override fun accept(t: Any) {
				val emptyResult = t as EmptySceneResult
				viewModel.navigator.navController.navigate(
					ProjectFragmentDirections.toBottomSheetOptions(
						AppResources.BottomSheetDestinations.PROJECT_OPTIONS,
						BottomSheetOptionData.buildDefault(viewModel.app)
					)
				)
			}
		}
	}

	// Emits a failure followed by one without a cause
	class ErrorPairExpander : Function<Any, ObservableSource<Any>> {
		/**
		 * Each failure becomes two items. For example, FailureState(e) emits FailureState(e) and
		 * then FailureState(null). Any other value passes through alone.
		 */
		override fun apply(t: Any): ObservableSource<Any> = when (t) {
			is FailureState -> Observable.fromIterable(listOf(t, FailureState(null)))
			else -> Observable.just(t)
		}
	}

	class ErrorPairFlattener : Function<Any, ObservableSource<Any>> {
		override fun apply(t: Any): ObservableSource<Any> = when (t) {
			is FailureState -> Observable.fromIterable(listOf(t, FailureState(null)))
			else -> Observable.just(t)
		}
	}

	class FenvoTraRouter(
		private val presenter: BaseMviPresenter,
		private val viewModel: ProjectEditorViewModel
	) : Function<Any, ObservableSource<Any>> {

		/**
		 * FenvoTraRouter and SceneOptionsRouter both match SceneProjectState. If both are in
		 * one chain, a single state schedules both navigations.
		 */
		override fun apply(t: Any)= when {
            t is SceneProjectState -> {
	            presenter.viewDisposables?.apply {
		            b(
			            Observable.just(t)
				            .flatMap(FenvoTraGate(presenter))
				            .observeOn(AndroidSchedulers.mainThread())
				            .subscribe(FenvoTraNavigator(viewModel), ErrorLoggingConsumer.instance)
		            )
	            }
                Observable.just(t)
            }

			else -> Observable.just(t)
		}

		class FenvoTraGate(
			private val presenter: BaseMviPresenter
		) : Function<Any, ObservableSource<Any>>
		{
			/**
			 * Only the first true is used, so later attach and detach cycles do not emit again.
			 */
			override fun apply(t: Any): ObservableSource<Any> = presenter.attachedSubject
				.filter(IsTruePredicate).firstElement()
				.e(FenvoTraConstant(t))
				.g()

			class FenvoTraConstant(
				private val value: Any
			) : Function<Boolean, Any> {
				override fun apply(t: Boolean): Any {
					return value
				}
			}
		}

		class FenvoTraNavigator(
			private val viewModel: ProjectEditorViewModel
		) : Consumer<Any>
		{
			override fun accept(t: Any) {
				val sceneProjectState = t as SceneProjectState
				viewModel.navigator.navController.navigate(ProjectFragmentDirections.toFenvoTra(sceneProjectState.scene.id))
			}
		}
	}

	class SceneOptionsRouter(
		private val presenter: BaseMviPresenter,
		private val viewModel: ProjectEditorViewModel
	) : Function<Any, ObservableSource<Any>> {

		override fun apply(t: Any)= when {
            t is SceneProjectState -> {
	            presenter.viewDisposables?.apply {
		            b(
			            Observable.just(t)
				            .flatMap(SceneOptionsGate(presenter))
				            .observeOn(AndroidSchedulers.mainThread())
				            .subscribe(SceneOptionsNavigator(viewModel), ErrorLoggingConsumer.instance)
		            )
	            }
                Observable.just(t)
            }
			else -> Observable.just(t)
		}

		class SceneOptionsGate(
			private val presenter: BaseMviPresenter
		) : Function<Any, ObservableSource<Any>>
		{
			override fun apply(t: Any): ObservableSource<Any> = presenter.attachedSubject
				.filter(IsTruePredicate)
				.firstElement()
				.e(SceneOptionsConstant(t))
				.g()

			class SceneOptionsConstant(
				private val value: Any
			) : Function<Boolean, Any> {
				override fun apply(t: Boolean): Any {
					return value
				}
			}
		}

		class SceneOptionsNavigator(
			private val viewModel: ProjectEditorViewModel
		) : Consumer<Any>
		{
			override fun accept(t: Any) {
				val sceneProjectState = t as SceneProjectState
				viewModel.navigator.navController.navigate(
					ProjectFragmentDirections.toBottomSheetOptions(
						AppResources.BottomSheetDestinations.SCENE_OPTIONS,
						BottomSheetOptionData.buildForScene(viewModel.app, sceneProjectState.scene)
					)
				)
			}
		}
	}

	object IntentExtractor2 : Function<ItemState, Intent> {
		/**
		 * The payload must be an Intent, or the cast throws.
		 */
		override fun apply(t: ItemState): Intent = t.payload as Intent
	}

	class ProjectResultFlow(
		private val value: Any,
		private val viewModel: ProjectEditorViewModel
	) : Function<Any, ObservableSource<Any>> {

		/**
		 * The incoming t is ignored and only value is used. Value must be Unit. A failed cast or a
		 * null project becomes a FailureState through onErrorReturn.
		 */
		override fun apply(t: Any): ObservableSource<Any> = Observable.just(value)
			.flatMap(UnitToObservable())
			.map(ProjectResultMapper(viewModel))
			.onErrorReturn(ProjectErrorWrapper(value))


		class UnitToObservable : Function<Any, ObservableSource<Unit>> {
			override fun apply(t: Any): ObservableSource<Unit> = Observable.just(t as Unit)
		}

		class ProjectResultMapper(
			private val viewModel: ProjectEditorViewModel
		) : Function<Unit, Any> {
			/**
			 * This reads oldState when the item arrives, not when the flow was built.
			 */
			override fun apply(t: Unit): Any = ProjectOpened(viewModel.oldState.project!!)
		}

		class ProjectErrorWrapper(
			private val value: Any
		) : Function<Throwable, Any> {
			override fun apply(t: Throwable): Any {
				// Value must also be a Unit here. Otherwise this handler throws instead of
				// returning the FailureState.
				val unit = value as Unit
				return FailureState(t)
			}

		}
	}

	class SceneCreateFlow(
		private val value: Any
	) : Function<Any, ObservableSource<Any>> {

		/**
		 * Value must be a Scene. Any other type becomes a FailureState.
		 */
		override fun apply(t: Any): ObservableSource<Any> = Observable.just(value)
			.flatMap(SceneToObservable())
			.map(SceneWrapper())
			.onErrorReturn(SceneErrorWrapper(value))


		class SceneToObservable : Function<Any, ObservableSource<Scene>> {
			override fun apply(t: Any): ObservableSource<Scene> = Observable.just(t as Scene)
		}

		class SceneWrapper : Function<Scene, Any> {
			override fun apply(t: Scene): Any = SceneSelected(t)
		}

		class SceneErrorWrapper(
			private val value: Any
		) : Function<Throwable, Any> {
			override fun apply(t: Throwable): Any {
				val scene = value as Scene
				return FailureState(t)
			}

		}
	}

	class ProcessWithErrorFallback(
		private val value: Any,
		private val viewModel: ProjectEditorViewModel
	) : Function<Any, ObservableSource<Any>> {

		/**
		 * This calls sceneProvider.get() once per value. The result must be a SceneFlagsChanged,
		 * or CastToResult turns it into a FailureState.
		 */
		override fun apply(t: Any): ObservableSource<Any> = Observable.just(value)
			.flatMap(MapWithSelection(viewModel))
			.map(CastToResult())
			.onErrorReturn(ErrorResultWrapper(value))

		class CastToResult : Function<Any, Any> {
			override fun apply(t: Any): Any = t as SceneFlagsChanged
		}

		class ErrorResultWrapper(
			private val value: Any
		) : Function<Throwable, Any> {
			override fun apply(t: Throwable): Any {
				val scene = value as SceneActionModel
				return FailureState(t)
			}
		}
	}

	object ListItemTargetFilter : Predicate<Any> {
		/**
		 * Every item must be an ItemState whose payload is a ListItemModel. Otherwise the cast
		 * throws inside the predicate.
		 */
		override fun test(t: Any): Boolean = (t as ItemState).isTargetItem

		private val ItemState.isTargetItem: Boolean
			get() = (payload as ListItemModel).title == AppResources.ListItemType.TARGET
	}
}
