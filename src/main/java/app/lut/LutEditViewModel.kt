/*
 * Loads the LUT filters for a scene, keeps them in step with asset progress updates, applies the
 * user's selection and saves it to the scene. One shared creation stream drives two flows: a
 * one-off load that zips the LUT list, scene and project, and a filter over asset updates.
 * Selection events set the chosen entry, and intensity events save it, export the project, emit
 * Idle and then navigate away. reduce folds each emitted state into LutFullViewState, calling
 * markAssetMatches after a load or a selection. Stream errors become Failed.
 */
package app.lut

import app.feed.LutItem
import app.glrender.PlaybackInfo
import blog.selmetec.data.common.ObjectIdParcelable
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.project.data.ProjectRepository
import app.rx.bindings.toTakeClip
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.scene.SceneRepository2
import app.state.ProgressTracker
import blog.selmetec.data.cdm.asset.Lut
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import lut.LutRepository

class LutEditViewModel(
	private val sceneRepository: SceneRepository2,
	private val projectRepository: ProjectRepository,
	private val lutRepository: LutRepository,
	private val navigator: ProjectActions,
	private val collaborationServiceProvider: ProjectClient,
	private val progress: ProgressTracker,
) : BaseMviPresenter<LutEvents, LutFullViewState, Any>() {

	override fun createDefaultState(): LutFullViewState = LutFullViewState()

	override fun initialize() {
		// Shared so the load flow and the asset flow both subscribe to one upstream of creation
		// events.
		val created = intent(LutEvents::onCreated).share()

		val luts = created
			.switchMap { id ->
				Observable.just(id)
					.flatMap { ids ->
						Observable.just(ids)
							.flatMapSingle {
								// The zip emits only once all three sources succeed, and any
								// failure becomes Failed. switchMap drops an unfinished load when
								// a new creation event arrives.
								Single.zip(
									lutRepository.getLuts(),
									sceneRepository.getSceneById(ids as ObjectIdParcelable),
									projectRepository.getProjectBySceneId(ids),
									{ lutList, scene, project ->
										LutsLoadedState(lutList, scene, project)
									}
								)
							}
					}
					.cast(LutViewState::class.java)
					.onErrorReturn { Failed(it) }
			}

		val assets = created
			.switchMap { id ->
				Observable.just(id)
					.flatMap { ids ->
						progress.assetUpdates().filter { asset ->
							val lutStates = getState().filters
							// State is read at each update, so only updates whose id matches an
							// asset or image asset of a filter listed at that moment get through.
							val assetIds = lutStates.mapNotNull { it.lut?.asset?.id }
							val imageAssetIds = lutStates.mapNotNull { it.lut?.imageAsset?.id }
							(assetIds + imageAssetIds).contains(asset.id)
						}.toObservable().subscribeOn(Schedulers.computation())

					}
					.map<LutViewState> { lut -> AssetState(lut) }
					.onErrorReturn { Failed(it) }
			}

		val changes = intent(LutEvents::getSceneSelections)
			.switchMap { ids ->
				Observable.just(ids)
					.flatMap { item ->
						Observable.just(item)
					}
					.map<LutViewState> { LutModelState(it as LutItem) }
					.onErrorReturn { Failed(it) }
			}

		val intensity = intent(LutEvents::getIntensityChanges)
			.switchMap { ids ->
				Observable.just(ids)
					.flatMap { item ->
						val scene = getState().scene!!
						val lut = getState().selectedLut?.lut?.asset
						val preview = getState().selectedLut?.lut?.imageAsset
						val filter = getState().selectedLut?.lut?.id
						val name = getState().selectedLut?.lut?.name
						// Fields are null when nothing is selected. The export reads the scene id
						// again from state after the save.
						return@flatMap sceneRepository.selectLut(
							scene.id, lut, preview, filter, name
						).flatMap {
							val current = getState().scene!!
							collaborationServiceProvider.exportProject(current.id).firstOrError()
						}.toObservable()
					}
					.map<LutViewState> { Idle.INSTANCE }
					.onErrorReturn { Failed(it) }
			}
			.flatMap { lutViewState ->
				// After a successful save, navigate once the view is attached
				if (lutViewState === Idle.INSTANCE) {
					// With no viewDisposables, navigation is skipped. Otherwise it waits for the
					// first true from attachedSubject, then calls onStop on the main thread.
					viewDisposables?.add(
						Observable
							.just(lutViewState)
							.flatMap { attachedSubject.filter(IsTruePredicate).firstElement().map { lutViewState }.toObservable() }
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe({
								navigator.onStop()
							}, ErrorLoggingConsumer))
				}

				Observable.just(lutViewState)
			}
		// Every state from these four streams goes through reduce.
		connectStates(luts, changes, intensity, assets)
	}

	private fun markAssetMatches(state: LutFullViewState): LutFullViewState {

		// An entry is marked selected when its asset id equals the selection's. With no selection
		// both ids are null, so the leading entry with no LUT gets selected = true.
		val luts = state.filters.map { lutState ->
			val assetId = lutState.lut?.asset?.id
			val sceneId = state.selectedLut?.lut?.asset?.id
			return@map lutState.copy(selected = assetId == sceneId)
		}

		var playback: PlaybackInfo? = null
		// Playback info stays null when the state has none. Otherwise it takes the selected LUT's
		// image asset, or null.
		state.playbackInfo?.let {
			val asset = state.selectedLut?.lut?.imageAsset
			playback = it.copy(lutImage = asset)
		}
		return state.copy(playbackInfo = playback, filters = luts)
	}

	override fun reduce(state: LutFullViewState, change: Any): LutFullViewState = when (change) {
		is LutsLoadedState -> {
			val scene = change.scene
			val project = change.project

			// The entry with no LUT sits at the head of the filter list.
			val defaultValue = listOf(LutItem(null, false))
			val siftedList = change.luts.map { LutItem(it, false) }
			// The selection is taken from the list entry whose asset id matches the scene's LUT
			// asset, or rebuilt from the scene's LUT assets when none matches.
			markAssetMatches(state.copy(
				playbackInfo = scene.toTakeClip(
					orientation = project.orientation ?: Orientation.LANDSCAPE,
					thumbnail = project.logo
				),
				scene = scene,
				project = project,
				filters = defaultValue.plus(siftedList),
				selectedLut = scene.lut?.let { lut ->
					siftedList.firstOrNull { it.lut?.asset?.id == lut.lutAsset?.id } ?: LutItem(
						Lut(
							"",
							null,
							null,
							lut.lutAsset,
							lut.lutImageAsset
						), false
					)
				} ?: run { null },
			))
		}
		is AssetState -> {
			// The asset id is checked first, so when both ids match only the asset is replaced.
			// selectedLut is left as it was.
			val filters = state.filters.map { lutItem ->
				val lut = lutItem.lut
				when {
					lut?.asset?.id == change.asset.id -> lutItem.copy(lut = lutItem.lut?.copy(asset = change.asset))
					lut?.imageAsset?.id == change.asset.id -> lutItem.copy(lut = lutItem.lut?.copy(imageAsset = change.asset))
					else -> lutItem
				}
			}
			state.copy(filters = filters)
		}
		is LutModelState -> {
			markAssetMatches(state.copy(selectedLut = change.lutModel))
		}
		is Failed -> {
			// Only the error changes; the loaded data is kept.
			state.copy(error = change.error)
		}
		Idle.INSTANCE -> {
			state.copy()
		}
		else -> state
	}

}
