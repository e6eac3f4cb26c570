package blog.selmetec.android.features.main.videos.approval.add

import androidx.navigation.fragment.navArgs
import app.approvals.AddApproversFragmentArgs
import app.approvals.AddApproversFullViewState
import app.approvals.AddApproversView
import app.approvals.SearchLiteViewModel
import app.approvers.ApproverAdapter
import blog.selmetec.data.cdm.video.Video
import extensions.onResumeEvents
import io.reactivex.rxjava3.core.Observable
import resources.R
import app.search.ui.SearchSuggestionAdapter
import textchanges.textChanges
import viewclicks.clicks

/**
 * Presents a screen for searching and adding users to the video user approvers list
 *
 */
class AddApproversFragment : HiltAddApproversFragment(R.layout.fragment_add_approvers), AddApproversView {
    override lateinit var presenter: SearchLiteViewModel

    private val viewModel by navArgs<AddApproversFragmentArgs>()

    override fun onCreated(): Observable<Video> {
        // Unlike the other screens, this emits the video on every resume.
        return onResumeEvents().map { return@map viewModel.video }
    }

    /**
     * Must be assigned before onViewReady, which binds it to the list, and before getDismissEvents
     * subscribes to its events.
     */
    lateinit var adapter: ApproverAdapter

    private lateinit var usersAdapter: SearchSuggestionAdapter

    override fun onViewReady() {
        super.onViewReady()
        usersAdapter = SearchSuggestionAdapter(requireContext())
        binding.setFragment(this)
        // The dropdown suggests users only after three characters are typed.
        binding.emailInput.setThreshold(3)
        binding.emailInput.setDropDownBackgroundResource(R.drawable.bg_dropdown)
        binding.emailInput.setAdapter(usersAdapter)
        binding.approversList.adapter = adapter
    }

    override fun getSubmitEvents(): Observable<String> {
        // Emits the email field text on every change.
        return binding.emailInput.textChanges()
    }

    override fun getBackEvents(): Observable<String> {
        return binding.etComment.textChanges()
    }

    override fun getCancelEvents(): Observable<Unit> {
        return binding.btnSendRequest.clicks()
    }

    override fun getApproverSelections(): Observable<Unit> {
        return binding.tvAddEmail.clicks()
    }

    override fun getDismissEvents(): Observable<Unit> {
        return adapter.viewEvents
    }

    /**
     * usersAdapter exists only after onViewReady, so render must not run earlier.
     */
    override fun render(viewState: AddApproversFullViewState) {
        stateHolder.viewState.set(viewState)
        usersAdapter.items = viewState.userItems
        adapter.items = viewState.approvers
    }
}
