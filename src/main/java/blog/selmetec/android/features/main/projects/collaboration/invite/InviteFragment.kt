/*
 * Lets the user search for people to invite. The email field shows suggestions from a
 * SearchSuggestionAdapter, and picking one emits the chosen SearchLiteContent. Each rendered state
 * goes to the state holder, and its DataItem entries replace the adapter's items, so item-click
 * positions index that same list. The presenter gets the InviteData argument once on the first
 * resume. It also gets text-change streams for both inputs, send-button clicks and keyboardState.
 */
package blog.selmetec.android.features.main.projects.collaboration.invite

import androidx.navigation.fragment.navArgs
import blog.selmetec.data.entity.search.SearchLiteContent
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.itemClickEvents
import app.rx.bindings.createOnResumeEvents
import app.databinding.InviteFragmentBinding
import app.invite.InviteFragmentArgs
import app.invite.InviteSearchViewModel
import app.invite.InviteView
import app.invite.InviteViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.injection.DrawableResourceIds
import resources.LayoutResourceIds
import app.search.ui.SearchSuggestionAdapter
import app.graphics.distinctTextChanges
import app.ui.DataItem

class InviteFragment : InviteBaseFragment(LayoutResourceIds.inviteFragment), InviteView {
    override lateinit var presenter: InviteSearchViewModel
    private val args by navArgs<InviteFragmentArgs>()
    private lateinit var usersAdapter: SearchSuggestionAdapter
    lateinit var keyboardState: BehaviorSubject<Nothing>
    override fun onViewReady() {
        super.onViewReady()
        usersAdapter = SearchSuggestionAdapter(requireContext())
        inviteBinding.setFragment(this)
        // The dropdown opens only after three characters are typed.
        inviteBinding.emailInput.threshold = 3
        inviteBinding.emailInput.setDropDownBackgroundResource(DrawableResourceIds.dropDownBackground)
        inviteBinding.emailInput.setAdapter(usersAdapter)
    }

    override fun inviteEvents(): Observable<*> = keyboardState

    override fun cancelEvents(): Observable<*> = inviteBinding.sendButton.clicks()

    /**
     * take(1) after map delivers the argument only on the first resume.
     */
    override fun onCreated(): Observable<InviteData> = createOnResumeEvents()
        .map { args.data }
        .take(1)

    private val inviteBinding get() = binding as InviteFragmentBinding

    override fun renderViewState(viewState: InviteViewState) {
        render(viewState)
    }

    fun render(viewState: InviteViewState) {
        stateHolder.state.set(viewState)
        // Entries that are not DataItem are dropped before they reach the adapter.
        usersAdapter.items = viewState.items.filterIsInstance<DataItem>()
    }

    override fun backClicks(): Observable<SearchLiteContent> = inviteBinding.emailInput.itemClickEvents()
        .map { (usersAdapter.items[it.position] as DataItem.Item).item as SearchLiteContent }

    override fun searchQueries(): Observable<*> = inviteBinding.messageInput.distinctTextChanges()

    override fun sendClicks(): Observable<*> = inviteBinding.emailInput.distinctTextChanges()
}
