/*
 * Bottom sheet listing scene choices for an opener or closer, wired to ScenePickerPresenter
 * through Rx streams. onCreated emits a SceneOrientation built from the navigation args' id and
 * orientation once, on the first resume. onSelected passes adapter events through, onAddScene
 * passes done-button clicks, and onDismiss passes icon-image clicks. renderViewState stores each
 * full view state and replaces the adapter's items with its list.
 */
package blog.selmetec.android.features.main.projects.openercloser

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.ListDividerDecoration
import app.databinding.OpenerCloserSheetBinding
import io.reactivex.rxjava3.core.Observable
import res.DrawableIds
import res.LayoutIds
import app.rx.bindings.createOnResumeEvents
import com.jakewharton.rxbinding4.view.clicks
import app.adapter.FirstItemHolder
import app.adapter.ItemAdapter
import app.adapter.MiddleItemHolder
import app.viewstate.openercloser.OpenerCloserBottomsheetDialogFullViewState
import app.viewstate.openercloser.OpenerCloserBottomSheetView
import app.viewstate.openercloser.OpenerCloserFragmentArgs
import app.viewstate.openercloser.SceneOrientation
import app.viewstate.openercloser.ScenePickerPresenter

class OpenerCloserBottomsheetDialogFragment : OpenerCloserFragmentBase(LayoutIds.openerCloserSheet, true, 0.8), OpenerCloserBottomSheetView {

    override lateinit var presenter: ScenePickerPresenter

    lateinit var adapter: ItemAdapter

    private val viewModel: OpenerCloserFragmentArgs by navArgs()

    override fun onAddScene(): Observable<*> {
        return sheetBinding.doneButton.clicks()
    }

    override fun onSelected(): Observable<*> {
        // Adapter events are passed through as they are, with no cast or filtering.
        return adapter.subject
    }

    override fun onViewReady() {
        super.onViewReady()

        sheetBinding.setFragment(this)

        sheetBinding.closerList.adapter = adapter
        sheetBinding.closerList.addItemDecoration(ListDividerDecoration(requireContext(), LinearLayoutManager.VERTICAL, DrawableIds.listDivider) {
            // Only first and middle holders get a divider; holders of any other type get none.
            it is FirstItemHolder || it is MiddleItemHolder
        })
    }

    override fun onCreated(): Observable<SceneOrientation> {
        // take(1) comes before map, so the args are read only once, on the first resume.
        return createOnResumeEvents().take(1).map { SceneOrientation(viewModel.id, viewModel.orienatation) }
    }

    override fun onDismiss(): Observable<*> {
        // Taps on the icon image are the signal to dismiss the sheet.
        return sheetBinding.iconImage.clicks()
    }

    override fun renderViewState(viewState: OpenerCloserBottomsheetDialogFullViewState) {
        stateHolder.state.set(viewState)
        // The state is stored before the adapter items are swapped, and toMutableList gives the
        // adapter a new list.
        adapter.items = viewState.items.toMutableList()
    }

    private val sheetBinding get() = binding as OpenerCloserSheetBinding
}
