/*
 * Drives the virtual background picker. Loading fills the state with the background list and the
 * scene's current choice, and picking a model stores it on the scene before the screen closes.
 * Both intent streams emit change objects that reduce folds into VirtualBackgroundFullViewState,
 * and markSelected then flags the list entry that matches the selection. The picking path reads
 * the scene from the current state, so it relies on a load having finished first.
 */
package app.ui.virtualbackground

import app.background.list.VirtualBackgroundModel
import backgrounds.VirtualBackgroundRepository
import blog.selmetec.data.cdm.asset.VirtualBackground
import blog.selmetec.data.entity.common.Orientation
import app.project.ProjectClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import app.collections.ListUtils
import app.rx2.BaseMviPresenter
import app.rx2.EmptyErrorConsumer
import app.navigation.ProjectActions
import app.scene.SceneRepository2
import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundData

class VirtualBackgroundViewModel constructor(
		private val sceneRepository: SceneRepository2,
		private val navigator: ProjectActions,
		private val collaborationServiceProvider: ProjectClient,
		private val virtualBackgroundRepository: VirtualBackgroundRepository
) : BaseMviPresenter<LifecycleEvents, VirtualBackgroundFullViewState, Any>() {
	
	/**
	 * Compares by asset id only. With no selection, the null id matches the entry that has no
	 * background, so that entry is flagged.
	 */
	private fun markSelected(state: VirtualBackgroundFullViewState) = state.copy(
			virtualBackgrounds = state.virtualBackgrounds.map {
				it.copy(selected = it.background?.asset?.id == state.selected?.background?.asset?.id)
			})
	
	override fun createDefaultState(): VirtualBackgroundFullViewState = VirtualBackgroundFullViewState()
	
	override fun reduce(previousState: VirtualBackgroundFullViewState,
	                    changes: Any): VirtualBackgroundFullViewState = when (changes) {
		is ErrorState -> previousState.copy(error = changes.throwable)
		
		is LoadedState -> markSelected(previousState.copy(selected = changes.value))
		
		is VirtualBackgroundsChanged -> markSelected(previousState.copy(
				virtualBackgrounds = ListUtils.toListOrEmpty(VirtualBackgroundModel(background = null, selected = false))
						.plus(changes.virtualBackgrounds.map { VirtualBackgroundModel(background = it, selected = false) }),
				selected = changes.scene.virtualBackground?.let {
					// Only the scene's asset is carried over, and that is all markSelected
					// compares.
					VirtualBackgroundModel(VirtualBackground("", "", "", Orientation.LANDSCAPE, it.asset), false)
				},
				scene = changes.scene
		))
		
		else -> previousState.copy()
	}
	
	override fun initialize() {
		// switchMap drops a load still in flight when a new onCreated event arrives. Errors become
		// ErrorState inside the inner stream, so the outer intent stream keeps running.
		val loadVirtualBackgrounds = intent(LifecycleEvents::onCreated)
				.switchMap { Observable.just(it).flatMap { Observable.just(it)
						// get all virtual backgrounds together with the scene holding the current selection
						.flatMap { virtualBackgroundData ->
							virtualBackgroundData as VirtualBackgroundData
							virtualBackgroundRepository.listVirtualBackgrounds(virtualBackgroundData.orientation)
									.zipWith(
											sceneRepository.getSceneById(virtualBackgroundData.sceneId),
											{ backgroundList, scene -> VirtualBackgroundsChanged(backgroundList, scene) }
									).toObservable()
						}
						.map<VirtualBackgroundChange> { it as VirtualBackgroundsChanged }
						.onErrorReturn { ErrorState(it) }
				} }
		
		val doTheSelection = intent(LifecycleEvents::getEvents)
				.switchMap { Observable.just(it).flatMap {
					Observable.just(it).flatMap {
							val model = it as VirtualBackgroundModel
							// Stores the model's asset, name and id on the scene, then waits for
							// the project unlock before emitting the model. If the scene is still
							// null, the !! throws and onErrorReturn turns that into ErrorState.
							sceneRepository.updateVirtualBackground(getState().scene!!.id, model.background?.asset,
									model.background?.name, model.background?.id)
								.flatMap { collaborationServiceProvider.unlockProject(getState().scene!!.id).firstOrError() }
								.toObservable().map { model }
						} .map<VirtualBackgroundChange> { LoadedState(it) }
						.onErrorReturn { ErrorState(it) }
			} }
				.flatMap {
					when (it) {
						is LoadedState -> {
							// publish the chosen asset and leave the screen
							viewDisposables?.add(Observable.just(it)
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe({
										// Picking the model with no background publishes nothing
										// and keeps the screen open.
										it.value?.background?.asset?.let { itAssetUsed ->
											resultSubject.onNext(itAssetUsed)
											navigator.onStop()
										}
									}, EmptyErrorConsumer))
						}
					}
					// Every change, including ErrorState, still goes on to the reducer.
					Observable.just(it)
				}
		
		connectStates(loadVirtualBackgrounds, doTheSelection)
	}

}
