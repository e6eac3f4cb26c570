/*
 * Lets a user search for users and add them to a video's approvers. onViewReady connects the
 * autocomplete input to a suggestion adapter and connects the approver list to adapter, which must
 * be assigned before that call because it is lateinit. The presenter receives the video on each
 * resume, the text of both inputs, clicks from the add button and the icon, and the approver
 * adapter's view events. renderViewState pushes suggestions and approvers back into the two
 * adapters.
 */
package blog.selmetec.android.features.main.videos.approval.add

import androidx.navigation.fragment.navArgs
import app.approvals.AddApproversFragmentArgs
import app.approvals.AddApproversFullViewState
import app.approvals.AddApproversView
import app.approvals.SearchLiteViewModel
import app.approvers.ApproverAdapter
import blog.selmetec.data.cdm.video.Video
import app.rx.bindings.createOnResumeEvents
import app.databinding.FragmentAddApproversBinding
import io.reactivex.rxjava3.core.Observable
import blog.selmetec.android.R
import app.search.ui.SearchSuggestionAdapter
import com.jakewharton.rxbinding4.widget.textChanges
import com.jakewharton.rxbinding4.view.clicks

/**
 * Presents a screen for searching and adding users to the video user approvers list
 *
 */
class AddApproversFragment : HiltAddApproversFragment(R.layout.fragment_add_approvers), AddApproversView {
    override lateinit var presenter: SearchLiteViewModel

    private val viewModel by navArgs<AddApproversFragmentArgs>()

    override fun onCreated(): Observable<Video> {
        // Emits on every resume, not only the first, so the presenter gets the video again each
        // time the screen returns.
        return createOnResumeEvents().map { return@map viewModel.video }
    }

    lateinit var adapter: ApproverAdapter

    private lateinit var usersAdapter: SearchSuggestionAdapter

    override fun onViewReady() {
        super.onViewReady()
        // Built here rather than at declaration because it needs the context, which requireContext
        // provides only once the fragment is attached.
        usersAdapter = SearchSuggestionAdapter(requireContext())
        (binding as FragmentAddApproversBinding).setFragment(this)
        (binding as FragmentAddApproversBinding).approverInput.setThreshold(3)
        (binding as FragmentAddApproversBinding).approverInput.setDropDownBackgroundResource(R.drawable.bg_dropdown)
        (binding as FragmentAddApproversBinding).approverInput.setAdapter(usersAdapter)
        (binding as FragmentAddApproversBinding).approverList.adapter = adapter
    }

    override fun submitEvents(): Observable<String> {
        // textChanges emits the current text as soon as it is subscribed and then emits again on
        // each edit.
        return (binding as FragmentAddApproversBinding).approverInput.textChanges().map { it.toString() }
    }

    override fun backEvents(): Observable<String> {
        return (binding as FragmentAddApproversBinding).nameInput.textChanges().map { it.toString() }
    }

    override fun cancelEvents(): Observable<Unit> {
        return (binding as FragmentAddApproversBinding).addButton.clicks()
    }

    override fun approverSelections(): Observable<Unit> {
        return (binding as FragmentAddApproversBinding).iconView.clicks()
    }

    override fun dismissEvents(): Observable<approval2.RequestApprovalModel> {
        // Forwards the approver adapter's own stream, so the adapter must be set before the
        // presenter subscribes.
        return adapter.viewEvents
    }

    override fun renderViewState(viewState: AddApproversFullViewState) {
        stateHolder.state.set(viewState)
        // Each suggestion is cast to DataItem; an element of another type throws
        // ClassCastException.
        usersAdapter.items = viewState.userItems.map { it as app.ui.DataItem }
        // A new mutable copy is made, so the adapter does not hold the state's own list.
        adapter.items = viewState.approvers.toMutableList()
    }
}
