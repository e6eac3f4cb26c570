/*
 * Shows a list of options in a bottom sheet over a transparent window. On the first resume it
 * emits the options passed in the navigation arguments to the presenter. The presenter renders
 * view states whose items fill a ListItemAdapter. Item taps come back through the adapter's
 * subject as events.
 */
package blog.selmetec.android.features.bottomsheetoptions

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import app.bottomsheet.BottomSheetOptionsArgs
import app.bottomsheet.BottomSheetOptionsContract
import app.bottomsheet.BottomSheetOptionsPresenter
import app.bottomsheet.BottomSheetOptionsDialogFullViewState
import app.databinding.BottomSheetOptionsBinding
import app.decoration.BottomSpacingDecoration
import app.decoration.ListDividerDecoration
import app.listitem.FirstItemViewHolder
import app.listitem.LastItemViewHolder
import app.listitem.ListItemAdapter
import app.listitem.PrimaryItemHolder
import app.listitem.SecondaryItemHolder
import androidx.navigation.NavArgsLazy
import app.rx.bindings.createOnResumeEvents
import blog.selmetec.android.R
import io.reactivex.rxjava3.core.Observable

class BottomSheetOptionsDialogFragment : BottomSheetOptionsBaseFragment(
    R.layout.bottom_sheet_options_dialog,
    false,
    0.8
), BottomSheetOptionsContract {

    @Suppress("LateinitUsage")
    override lateinit var presenter: BottomSheetOptionsPresenter

    private val viewModel by NavArgsLazy(BottomSheetOptionsArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * One adapter instance both shows the items and supplies the event stream returned by
     * events().
     */
    private val adapter: ListItemAdapter = ListItemAdapter(true)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog.apply {
            // Clears the window background so only the inflated layout paints.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Attaches the adapter, then adds two decorations. Dividers go only with first-item or primary
     * holders, and spacing_60 of bottom spacing only with secondary or last-item holders.
     */
    override fun onViewReady() {
        super.onViewReady()
        (binding as BottomSheetOptionsBinding).setFragment(this)

        (binding as BottomSheetOptionsBinding).optionsList.adapter = adapter
        (binding as BottomSheetOptionsBinding).optionsList.addItemDecoration(
            ListDividerDecoration(
                context = requireContext(),
                orientation = ListDividerDecoration.VERTICAL,
                dividerDrawableId = R.drawable.divider,
                needDivider = { it is FirstItemViewHolder || it is PrimaryItemHolder }
            )
        )

        (binding as BottomSheetOptionsBinding).optionsList.addItemDecoration(
            BottomSpacingDecoration(
                spacing = requireContext().resources.getDimension(R.dimen.spacing_60),
                needSpacing = { holder -> holder is SecondaryItemHolder || holder is LastItemViewHolder })
        )
    }

    /**
     * take(1) sends the argument data once, on the first resume event after subscription. Later
     * resumes do not resend it.
     */
    override fun onCreated(): Observable<BottomSheetOptionData> = createOnResumeEvents().map { viewModel.data }.take(1)

    override fun events() = adapter.itemSubject

    override fun renderViewState(viewState: BottomSheetOptionsDialogFullViewState) {
        stateHolder.state.set(viewState)
        // Each render hands the adapter a new mutable copy of the state's items.
        adapter.items = viewState.items.toMutableList()
    }
}
