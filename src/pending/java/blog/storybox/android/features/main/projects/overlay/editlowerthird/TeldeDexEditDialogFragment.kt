package blog.storybox.android.features.main.projects.overlay.editlowerthird

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavArgsLazy
import blog.storybox.android.features.main.projects.overlay.editlowerthird.adapter.LowerThirdTextInputModel
import app.databinding.TeldeDexEditBinding
import io.reactivex.rxjava3.core.Observable
import lifecycleevents.createOnResumeEvents
import lottie.bindLottieOverlay
import teldedex.TeldeDexEditDialogFragmentArgs
import teldedex.TeldeDexEditDialogFullViewState
import teldedex.TeldeDexEditEvents
import teldedex.TeldeDexEditPresenter
import resources.LayoutIds
import resources.StyleIds
import app.injection.ViewIds
import textinput.distinctTextChanges
import viewclicks.clicks

class TeldeDexEditDialogFragment :
    TeldeDexEditFragmentBase<TeldeDexEditBinding>(LayoutIds.lower_third_edit_dialog),
    TeldeDexEditEvents {

    override lateinit var presenter: TeldeDexEditPresenter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog, which builds the dialog using it.
        setStyle(DialogFragment.STYLE_NO_FRAME, StyleIds.lower_third_edit_dialog_theme)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreated(): Observable<TeldeDexEditDialogData> {
        // take(1) emits the nav data only on the first resume; later resumes do not reload it.
        return createOnResumeEvents(this).take(1).map { args.data }
    }

    // Re-subscribes to the text changes of all line inputs each time a line view is added.
    override fun onTextChanged(): Observable<LowerThirdTextInputModel> =
        binding.lineInputRecycler.viewAdded.switchMap {
            // Every EditText child must carry a LowerThirdTextInputModel tag, or the cast throws.
            // Non-EditText children are ignored.
            Observable.merge(
                binding.lineInputRecycler
                    .children
                    .filterIsInstance<EditText>()
                    .map { it.distinctTextChanges().map { text -> (it.getTag(ViewIds.lower_third_text_input) as LowerThirdTextInputModel).copy(text = text) } }
                    .toList()
            )
        }

    override fun onConfirm(): Observable<out Any> =
        binding.save.clicks()

    override fun onDismiss(): Observable<out Any> =
        binding.cancel.clicks()

    override fun onViewReady() {
        super.onViewReady()
        binding.dialogFragment = this
    }

    override fun renderState(viewState: TeldeDexEditDialogFullViewState) {
        stateHolder.state.render(viewState)

        // The animation is rebound only when the state flags it, so other renders leave playback
        // alone.
        if (viewState.updateAnimation) {
            binding.lottieAnimation.bindLottieOverlay(viewState.teldeDexOverlay)
        }
    }

    private val args: TeldeDexEditDialogFragmentArgs by NavArgsLazy(TeldeDexEditDialogFragmentArgs::class) {
        // Fails fast when the dialog is opened without navigation arguments.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
}
