/*
 * Backs an input bottom sheet whose views feed the presenter's event streams: text changes of the
 * input field count as results, clicks on the clear icon as cancels and clicks on the close icon
 * as submits. The dialog's data comes from the navigation arguments and is emitted once when the
 * screen first resumes. Each view state from the presenter is stored in the state holder, which
 * the bound layout reads.
 */
package blog.selmetec.android.features.inputdialog

import androidx.navigation.NavArgsLazy
import app.inputdialog.InputBottomSheetDialogArgs
import app.inputdialog.InputDialogEvents
import app.inputdialog.InputBottomSheetDialogFullViewState
import app.databinding.InputBottomSheetBinding
import app.inputdialog.InputDialogPresenter
import io.reactivex.rxjava3.core.Observable
import app.rx.bindings.createOnResumeEvents
import app.injection.StringIds
import app.graphics.distinctTextChanges
import com.jakewharton.rxbinding4.view.clicks

class InputBottomSheetDialogFragment :
    HiltInputBottomSheetDialogFragment(
        StringIds.emptyString,
        false,
        0.8
    ),
    InputDialogEvents {

    /**
     * The arguments are parsed on first access, and access throws if the fragment was started
     * without an arguments bundle.
     */
    private val viewModel: InputBottomSheetDialogArgs by NavArgsLazy(InputBottomSheetDialogArgs::class) {
        arguments ?: error("Fragment $this has null arguments")
    }

    override fun observeResults(): Observable<*> {
        // Each stream casts binding to InputBottomSheetBinding, so the layout must be inflated and
        // bound before the streams are built.
        return (binding as InputBottomSheetBinding).inputField.distinctTextChanges()
    }

    override fun observeCancels(): Observable<*> {
        return (binding as InputBottomSheetBinding).clearIcon.clicks()
    }

    override fun observeSubmits(): Observable<*> {
        return (binding as InputBottomSheetBinding).closeIcon.clicks()
    }

    override fun onViewReady() {
        // The base setup runs before the fragment is handed to the binding, so the layout can
        // refer to it.
        super.onViewReady()
        (binding as InputBottomSheetBinding).setFragment(this)
    }

    // Emits the dialog model from the navigation arguments once, on the first lifecycle event.
    override fun onCreated(): Observable<*> {
        // Because of take(1), later resumes emit nothing and the arguments are not sent again.
        return createOnResumeEvents().take(1).map { viewModel.data }
    }

    /**
     * Reading this before it is assigned throws.
     */
    override lateinit var presenter: InputDialogPresenter

    override fun renderViewState(viewState: InputBottomSheetDialogFullViewState) {
        stateHolder.state.set(viewState)
    }

}
