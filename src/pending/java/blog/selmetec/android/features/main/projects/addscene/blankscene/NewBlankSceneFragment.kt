package blog.selmetec.android.features.main.projects.addscene.blankscene

import androidx.navigation.fragment.navArgs
import blog.selmetec.data.cdm.project.scene.Scene
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import lifecycleevents.onCreateOnResumeEvents
import app.scene.add.BlankSceneEvents
import app.scene.add.NewBlankSceneFragmentArgs
import app.scene.add.NewBlankSceneFullViewState
import app.scene.add.SceneAddViewModel
import app.injection.StringIds
import textinput.distinctTextChanges
import viewclicks.clicks

@AndroidEntryPoint
class NewBlankSceneFragment :
    BlankSceneFragmentBase(StringIds.NEW_BLANK_SCENE),
    BlankSceneEvents {

    @Inject
    override lateinit var presenter: SceneAddViewModel

    private val viewModel: NewBlankSceneFragmentArgs by navArgs()

    override fun onViewReady() {
        super.onViewReady()
        binding.setFragment(this)
    }

    /**
     * Any other state type bound here throws ClassCastException.
     */
    override fun onViewStateBound(viewState: Any) =
        render(viewState as NewBlankSceneFullViewState)

    fun render(viewState: NewBlankSceneFullViewState) {
        stateHolder.subject.accept(viewState)
    }

    override val sceneSelected: Observable<CharSequence>
        get() = binding.sceneName.distinctTextChanges()

    override val cancelClicks: Observable<CharSequence>
        get() = binding.fixedLength.distinctTextChanges()

    override val titleChanges: Observable<Unit>
        get() = binding.addBtn.clicks()

    /**
     * isChecked is read after the click, and a checkable view toggles before click listeners run,
     * so the value emitted is the new state.
     */
    override val confirmClicks: Observable<Boolean>
        get() = binding.enableMic.clicks().map { binding.enableMic.isChecked }

    /**
     * Only the first event's previousScene passes take(1); later events from
     * onCreateOnResumeEvents emit nothing.
     */
    override fun onCreated(): Observable<Scene> =
        onCreateOnResumeEvents()
            .map {
                viewModel.previousScene
            }
            .take(1)

    /**
     * Read after the click, so the emitted value is the toggled state of dynamicLength.
     */
    override val textChanges: Observable<Boolean>
        get() = binding.dynamicLength.clicks().map { binding.dynamicLength.isChecked }


}
