/*
 * Runs the approval-request screen. It binds the layout to this fragment, attaches the injected
 * list adapter, and exposes Rx streams for the injected presenter: a RequestApprovalUIModel per
 * resume event, approve-button clicks, and distinct comment-input text. The presenter sends
 * results back through renderViewState. Every member casts binding to
 * RequestApprovalFragmentBinding, so the stream methods need the view to exist.
 */
package blog.selmetec.android.features.main.videos.approval.request

import androidx.navigation.fragment.navArgs
import app.approval.state.ApprovalViewModel
import app.approval.state.RequestApprovalFragmentArgs
import app.approval.state.RequestApprovalFullViewState
import app.approval.state.RequestApprovalViewModel
import app.binding.list.ItemListAdapter
import app.approval.model.RequestApprovalUIModel
import dagger.hilt.android.AndroidEntryPoint
import app.rx.bindings.createOnResumeEvents
import app.databinding.RequestApprovalFragmentBinding
import com.jakewharton.rxbinding4.view.clicks
import app.graphics.distinctTextChanges
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.injection.StringIds

@AndroidEntryPoint
class RequestApprovalFragment : HiltRequestApprovalFragment(StringIds.requestApproval), RequestApprovalViewModel {

    @Inject
    override lateinit var presenter: ApprovalViewModel
    /**
     * Navigation arguments are read lazily, and navArgs throws if the fragment has no arguments
     * bundle.
     */
    private val args by navArgs<RequestApprovalFragmentArgs>()

    @Inject
    lateinit var adapter: ItemListAdapter

    override fun onViewReady() {
        super.onViewReady()
        (binding as RequestApprovalFragmentBinding).setFragment(this@RequestApprovalFragment)
        (binding as RequestApprovalFragmentBinding).requestList.adapter = adapter
    }

    override fun renderViewState(viewState: RequestApprovalFullViewState) {
        stateHolder.state.set(viewState)
        // The stored state is set first, then toMutableList gives the adapter a fresh copy of the
        // approvers.
        adapter.items = viewState.approvers.toMutableList()
    }

    override fun onCreated(): Observable<RequestApprovalUIModel> {
        return createOnResumeEvents()
            .map {
                // The model is rebuilt from the same arguments on each emission, and the level-one
                // and level-two approver arrays are converted to lists.
                RequestApprovalUIModel(
                    args.lvl1Approvers.toList(),
                    args.lvl2Approvers.toList(),
                    args.video
                )
            }
    }

    override fun getRequestEvents(): Observable<Unit> {
        return (binding as RequestApprovalFragmentBinding).approveButton.clicks()
    }

    override fun getApprovalEvents(): Observable<String> {
        return (binding as RequestApprovalFragmentBinding).commentInput.distinctTextChanges()
    }

}
