/*
 * Screen for adding a blank scene: it turns two text inputs, a button and two switches into Rx
 * streams for the presenter, and shows each state the presenter pushes back. Each stream casts
 * binding to BlankSceneFragmentBinding, so it needs the view in place. onCreated sends the
 * previous scene from the navigation arguments once. Unlike the background screens, render only
 * stores the state, as there is no list adapter.
 */
package blog.selmetec.android.features.main.projects.addscene.blankscene

import androidx.navigation.fragment.navArgs
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.rx.bindings.createOnResumeEvents
import app.scene.add.BlankSceneEvents
import app.scene.add.NewBlankSceneFragmentArgs
import app.scene.add.NewBlankSceneFullViewState
import app.scene.add.SceneAddViewModel
import app.injection.StringIds
import app.graphics.distinctTextChanges
import app.databinding.BlankSceneFragmentBinding
import com.jakewharton.rxbinding4.view.clicks

class NewBlankSceneFragment :
    BlankSceneFragmentBase(StringIds.NEW_BLANK_SCENE),
    BlankSceneEvents {

    @Inject
    override lateinit var presenter: SceneAddViewModel

    private val viewModel: NewBlankSceneFragmentArgs by navArgs()

    override fun onViewReady() {
        super.onViewReady()
        (binding as BlankSceneFragmentBinding).setFragment(this)
    }

    override fun renderViewState(viewState: NewBlankSceneFullViewState) =
        render(viewState)

    fun render(viewState: NewBlankSceneFullViewState) {
        stateHolder.state.set(viewState)
    }

    override fun getSceneSelected(): Observable<String> = (binding as BlankSceneFragmentBinding).nameInput.distinctTextChanges()

    /**
     * Text changes from titleInput, passed through distinctTextChanges.
     */
    override fun getCancelClicks(): Observable<String> = (binding as BlankSceneFragmentBinding).titleInput.distinctTextChanges()

    /**
     * Emits Unit for each tap on button.
     */
    override fun getTitleChanges(): Observable<Unit> = (binding as BlankSceneFragmentBinding).button.clicks()

    /**
     * Maps each click on secondSwitch to its checked state, read when the click is delivered.
     */
    override fun getConfirmClicks(): Observable<Boolean> = (binding as BlankSceneFragmentBinding).secondSwitch.let { enableMic -> enableMic.clicks().map { enableMic.isChecked } }

    /**
     * Mapping before take(1) still delivers the previous scene only once; the stream then
     * completes.
     */
    override fun onCreated(): Observable<Scene> =
        createOnResumeEvents()
            .map {
                viewModel.previousScene
            }
            .take(1)

    /**
     * Maps each click on firstSwitch to its checked state at that moment.
     */
    override fun getTextChanges(): Observable<Boolean> = (binding as BlankSceneFragmentBinding).firstSwitch.let { dynamicLength -> dynamicLength.clicks().map { dynamicLength.isChecked } }


}
