package blog.selmetec.android.features.main.videos.approval.request

import androidx.navigation.fragment.navArgs
import app.approval.state.ApprovalViewModel
import app.approval.state.RequestApprovalFragmentArgs
import app.approval.state.RequestApprovalFullViewState
import app.approval.state.RequestApprovalViewModel
import app.binding.list.ItemListAdapter
import app.approval.model.RequestApprovalUIModel
import dagger.hilt.android.AndroidEntryPoint
import events.createOnResumeEvents
import extensions.distinctTextChanges
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.injection.StringIds
import rx.ViewClicks

@AndroidEntryPoint
class RequestApprovalFragment : HiltRequestApprovalFragment(StringIds.requestApproval), RequestApprovalViewModel {

    @Inject
    override lateinit var presenter: ApprovalViewModel
    private val args by navArgs<RequestApprovalFragmentArgs>()

    @Inject
    lateinit var adapter: ItemListAdapter

    /**
     * super runs first; the lines below use binding after it returns.
     */
    override fun onViewReady() {
        super.onViewReady()
        binding.setFragment(this@RequestApprovalFragment)
        binding.requestList.adapter = adapter
    }

    /**
     * Only approvers go to the list adapter; the full state is kept on stateHolder.
     */
    override fun renderState(viewState: RequestApprovalFullViewState) {
        stateHolder.state.set(viewState)
        adapter.setItems(viewState.approvers)
    }

    /**
     * Every event from createOnResumeEvents maps to a new model built from the same navigation
     * args, so the presenter can receive identical models more than once.
     */
    override fun onCreated(): Observable<RequestApprovalUIModel> {
        return createOnResumeEvents(this)
            .map {
                // toList copies the argument arrays into lists for the model.
                RequestApprovalUIModel(
                    args.lvl1Approvers.toList(),
                    args.lvl2Approvers.toList(),
                    args.video
                )
            }
    }

    override fun requestApprovals(): Observable<Unit> {
        return ViewClicks.clicks(binding.btnSendRequest)
    }

    override fun commentChanges(): Observable<CharSequence> {
        return binding.etComment.distinctTextChanges()
    }

}
