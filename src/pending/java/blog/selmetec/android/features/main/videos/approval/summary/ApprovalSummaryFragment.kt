package blog.selmetec.android.features.main.videos.approval.summary

import androidx.navigation.fragment.navArgs
import app.nav.approval.ApprovalSummaryFragmentArgs
import app.nav.approval.ApprovalSummaryState
import approvalsummary.ApprovalSummaryView
import app.nav.approval.ApprovalSummaryViewModel
import app.nav.approval.VideoComments
import approval3.ApprovalSummaryAdapter
import dagger.hilt.android.AndroidEntryPoint
import events.createOnResumeEvents
import extensions.distinctTextChanges
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.injection.StringIds
import rx.ViewClicks

@AndroidEntryPoint
class ApprovalSummaryFragment : ApprovalSummaryFragmentBase(StringIds.approvalSummary), ApprovalSummaryView {

    @Inject
    override lateinit var presenter: ApprovalSummaryViewModel
    private val args by navArgs<ApprovalSummaryFragmentArgs>()

    @Inject
    lateinit var adapter: ApprovalSummaryAdapter

    /**
     * binding is used only after super.onViewReady returns.
     */
    override fun onViewReady() {
        super.onViewReady()
        binding.setFragment(this@ApprovalSummaryFragment)
        binding.summaryList.adapter = adapter
    }

    /**
     * Share clicks are read from the btnSendRequest view.
     */
    override fun shareClicks(): Observable<Unit> {
        return ViewClicks.clicks(binding.btnSendRequest)
    }

    /**
     * Only items go to the adapter; the full state is kept on stateHolder.
     */
    override fun renderState(viewState: ApprovalSummaryState) {
        stateHolder.state.set(viewState)
        adapter.setItems(viewState.items)
    }

    override fun instructionsChanges(): Observable<CharSequence> {
        return binding.instructions.distinctTextChanges()
    }

    /**
     * Each event rebuilds VideoComments from the same navigation args, so identical values can
     * reach the presenter repeatedly.
     */
    override fun onCreated(): Observable<VideoComments> {
        return createOnResumeEvents(this)
            .map {
                VideoComments(
                    args.video,
                    args.comments.toList()
                )
            }
    }

}
