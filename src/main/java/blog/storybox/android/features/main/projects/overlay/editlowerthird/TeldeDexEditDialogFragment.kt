/*
 * A frameless dialog that edits lower-third text lines, turning user input into event streams for
 * a presenter and drawing the states the presenter returns. onCreated emits the navigation
 * argument data once, on the first resume. onTextChanged, onConfirm and onDismiss stream view
 * input. renderViewState pushes each state into stateHolder and reloads the Lottie animation only
 * when the state asks for it.
 */
package blog.storybox.android.features.main.projects.overlay.editlowerthird

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavArgsLazy
import app.teldedex.TeldeDexTextInput as LowerThirdTextInputModel
import blog.selmetec.android.features.main.projects.overlay.editlowerthird.TeldeDexEditFragmentBase
import app.databinding.TeldeDexEditBinding
import io.reactivex.rxjava3.core.Observable
import app.rx.bindings.createOnResumeEvents
import app.binding.bindLottieOverlay
import teldedex.TeldeDexEditDialogFragmentArgs
import teldedex.TeldeDexEditDialogFullViewState
import teldedex.TeldeDexEditEvents
import teldedex.TeldeDexEditPresenter
import resources.LayoutIds
import resources.StyleIds
import app.injection.ViewIds
import app.graphics.distinctTextChanges
import com.jakewharton.rxbinding4.view.clicks

class TeldeDexEditDialogFragment :
    TeldeDexEditFragmentBase(LayoutIds.lower_third_edit_dialog),
    TeldeDexEditEvents {

    override lateinit var presenter: TeldeDexEditPresenter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super builds the dialog, or the frameless theme is not
        // applied.
        setStyle(DialogFragment.STYLE_NO_FRAME, StyleIds.lower_third_edit_dialog_theme)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreated(): Observable<TeldeDexEditDialogData> {
        // take(1) stops later resumes from sending the arguments again.
        return createOnResumeEvents().take(1).map { args.data }
    }

    // Re-subscribes to the text changes of all line inputs each time a line view is added.
    override fun onTextChanged(): Observable<LowerThirdTextInputModel> =
        dialogBinding.scrollView.viewAdded.switchMap {
            // Each EditText child must hold its input model under the ViewIds.teldeDexTextInput
            // tag, or the cast throws. Children that are not EditText are skipped. switchMap drops
            // the previous merged stream when a view is added.
            Observable.merge(
                dialogBinding.scrollView
                    .children
                    .filterIsInstance<EditText>()
                    .map { it.distinctTextChanges().map { text -> (it.getTag(ViewIds.teldeDexTextInput) as LowerThirdTextInputModel).copy(text = text) } }
                    .toList()
            )
        }

    override fun onConfirm(): Observable<out Any> =
        dialogBinding.save.clicks()

    override fun onDismiss(): Observable<out Any> =
        dialogBinding.cancel.clicks()

    override fun onViewReady() {
        super.onViewReady()
        // This runs after the base setup so the binding gets the fragment once the view is ready.
        dialogBinding.setDialogFragment(this)
    }

    override fun renderViewState(viewState: TeldeDexEditDialogFullViewState) {
        stateHolder.state.set(viewState)

        // A state without updateAnimation only updates stateHolder and leaves the running
        // animation untouched.
        if (viewState.updateAnimation) {
            dialogBinding.lottieView.bindLottieOverlay(viewState.teldeDexOverlay)
        }
    }

    private val dialogBinding get() = binding as TeldeDexEditBinding

    private val args: TeldeDexEditDialogFragmentArgs by NavArgsLazy(TeldeDexEditDialogFragmentArgs::class) {
        // The arguments are read lazily on first access, so a fragment created without arguments
        // fails only when args is first used.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
}
