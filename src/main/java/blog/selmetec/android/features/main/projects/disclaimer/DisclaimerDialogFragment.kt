/*
 * Shows a project's disclaimer in a frameless dialog and acts as the view for DisclaimerPresenter.
 * It gives the presenter three input streams: accept-button clicks, distinct text changes from the
 * input field, and the DisclaimerData taken from navigation arguments. The presenter sends
 * DisclaimerViewState back through renderViewState, which stores it in stateHolder for the
 * data-bound layout to show.
 */
package blog.selmetec.android.features.main.projects.disclaimer

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.navigation.fragment.navArgs
import app.disclaimer2.DisclaimerDialogFragmentArgs
import app.disclaimer2.DisclaimerPresenter
import app.disclaimer2.DisclaimerEvents
import app.databinding.DisclaimerBinding
import app.disclaimer2.DisclaimerViewState
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import res.Layouts
import res.Styles
import app.rx.bindings.lifecycleEvents
import com.jakewharton.rxbinding4.view.clicks
import app.graphics.distinctTextChanges
import textformat.MessageTransformationMethod

class DisclaimerDialogFragment :
    DisclaimerBaseDialogFragment(Layouts.disclaimerDialog),
    DisclaimerEvents {

    @Inject
    override lateinit var presenter: DisclaimerPresenter

    private val viewModel: DisclaimerDialogFragmentArgs by navArgs()

    override fun getAcceptClicks(): Observable<Unit> {
        return view2.acceptButton.clicks()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The style has to be set before super.onCreateDialog builds the dialog, because setStyle
        // has no effect on a dialog that already exists.
        setStyle(
            STYLE_NO_FRAME,
            Styles.disclaimerDialog
        )

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onViewReady() {
        super.onViewReady()
        view2.setFragment(this)

        // LinkMovementMethod makes link spans in the message text clickable.
        view2.message.movementMethod = LinkMovementMethod.getInstance()
        view2.message.transformationMethod = MessageTransformationMethod()
    }

    override fun getAttributeChanges(): Observable<String> {
        return view2.input.distinctTextChanges()
    }

    override fun onCreated(): Observable<DisclaimerData> {
        // Each lifecycle emission is mapped to the same navigation data, and nothing here limits
        // how many times it is emitted.
        return lifecycleEvents().map { viewModel.data }
    }

    override fun renderViewState(viewState: DisclaimerViewState) {
        stateHolder.state.set(viewState)
    }

    private val view2 get() = binding as DisclaimerBinding
}
