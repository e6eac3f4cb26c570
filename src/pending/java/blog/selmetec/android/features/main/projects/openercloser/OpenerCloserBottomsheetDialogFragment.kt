package blog.selmetec.android.features.main.projects.openercloser

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.DividerItemDecoration
import io.reactivex.rxjava3.core.Observable
import res.DrawableIds
import res.LayoutIds
import rxlifecycle.onResumeEvents
import rxview.clicks
import app.adapter.FirstItemHolder
import app.adapter.ItemAdapter
import app.adapter.MiddleItemHolder
import app.viewstate.openercloser.OpenerCloserBottomsheetDialogFullViewState
import app.viewstate.openercloser.OpenerCloserEvents
import app.viewstate.openercloser.OpenerCloserFragmentArgs
import app.viewstate.openercloser.SceneOrientation
import app.viewstate.openercloser.ScenePickerPresenter

class OpenerCloserBottomsheetDialogFragment : OpenerCloserFragmentBase(LayoutIds.openerCloserSheet, true, 0.8), OpenerCloserEvents {

    override lateinit var presenter: ScenePickerPresenter

    lateinit var adapter: ItemAdapter

    private val viewModel: OpenerCloserFragmentArgs by navArgs()

    override fun onOpenerSelected(): Observable<*> {
        return binding.addScene.clicks()
    }

    override fun onCloseClicked(): Observable<*> {
        // Every emission from the adapter's subject is treated as a close click, whatever item it
        // carries.
        return adapter.subject
    }

    override fun onViewReady() {
        super.onViewReady()

        binding.setFragment(this)

        binding.closerList.adapter = adapter
        // Dividers are drawn only under first and middle items, so the last row has none.
        binding.closerList.addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL, DrawableIds.listDivider) {
            it is FirstItemHolder || it is MiddleItemHolder
        })
    }

    override fun onCreated(): Observable<SceneOrientation> {
        // take(1) comes before map, so the navigation args are read once, on the first resume
        // only.
        return onResumeEvents().take(1).map { SceneOrientation(viewModel.id, viewModel.orienatation) }
    }

    override fun onDismiss(): Observable<*> {
        return binding.cancel.clicks()
    }

    override fun render(viewState: OpenerCloserBottomsheetDialogFullViewState) {
        // The state holder is updated before the list items are replaced.
        stateHolder.state.update(viewState)
        adapter.setItems(viewState.items)
    }
}
