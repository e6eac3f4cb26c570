/*
 * Shows an OptionData as a dialog list and connects it to an injected OptionsPresenter through
 * OptionsDialogView. On the first resume, onCreated emits the OptionData from the navigation
 * arguments. The presenter answers through renderViewState, which stores the state and gives its
 * items to the adapter. onOptionSelected gives the presenter the adapter's itemSubject as the
 * selection stream.
 */
package blog.selmetec.android.features.options

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.decoration.BottomSpacingDecoration
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.listitem.ListItemAdapter
import app.options.OptionsDialogFragmentArgs
import app.options.OptionsDialogView
import app.options.OptionsPresenter
import app.options.OptionsDialogFullViewState
import app.databinding.OptionsDialogFragmentBinding
import resources.LayoutResourceIds
import app.injection.ViewResourceIds
import app.rx.bindings.createOnResumeEvents

class OptionsDialogFragment : OptionsFragmentBase(LayoutResourceIds.optionsDialogFragment), OptionsDialogView {

    @Inject
    override lateinit var presenter: OptionsPresenter

    private val viewModelHolder by navArgs<OptionsDialogFragmentArgs>()

    private val adapter: ListItemAdapter = ListItemAdapter(isWithOptionHeading = true)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Clears the window's default background to transparent.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * Each cast assumes that the layout passed to the base constructor yields an
     * OptionsDialogFragmentBinding. The decoration given ItemFilter uses optionGroupSpacing, and
     * the other uses optionSpacing.
     */
    override fun onViewReady() {
        super.onViewReady()

        (binding as OptionsDialogFragmentBinding).setFragment(this)
        (binding as OptionsDialogFragmentBinding).recyclerView.setAdapter(adapter)
        (binding as OptionsDialogFragmentBinding).recyclerView.addItemDecoration(BottomSpacingDecoration(requireContext().resources.getDimension(ViewResourceIds.optionGroupSpacing), ItemFilter))
        (binding as OptionsDialogFragmentBinding).recyclerView.addItemDecoration(BottomSpacingDecoration(requireContext().resources.getDimension(ViewResourceIds.optionSpacing)))
    }

    /**
     * take(1) ignores later resumes and completes the stream, so the data reaches the presenter
     * only once per subscription.
     */
    override fun onCreated(): Observable<OptionData> =
            createOnResumeEvents()
                    .map { viewModelHolder.data }
                    .take(1)

    override fun renderViewState(viewState: OptionsDialogFullViewState) {
        stateHolder.state.set(viewState)
        // toMutableList gives the adapter a fresh list, so later changes to the adapter's list do
        // not touch viewState.items.
        adapter.items = viewState.items.toMutableList()
    }

    override fun onOptionSelected() =
            adapter.itemSubject
}
