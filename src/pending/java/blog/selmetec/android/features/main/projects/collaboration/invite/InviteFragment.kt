package blog.selmetec.android.features.main.projects.collaboration.invite

import androidx.navigation.fragment.navArgs
import blog.selmetec.data.entity.search.SearchLiteContent
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.itemClickEvents
import events.onResumeEvents
import app.invite.InviteFragmentArgs
import app.invite.InviteSearchViewModel
import app.invite.InviteView
import app.invite.InviteViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.injection.DrawableResourceIds
import resources.LayoutResourceIds
import app.search.ui.SearchSuggestionAdapter
import textinput.distinctTextChanges
import utils.DataItem

class InviteFragment : InviteBaseFragment(LayoutResourceIds.inviteFragment), InviteView {
    override lateinit var presenter: InviteSearchViewModel
    private val args by navArgs<InviteFragmentArgs>()
    private lateinit var usersAdapter: SearchSuggestionAdapter
    lateinit var keyboardState: BehaviorSubject<Nothing>
    override fun onViewReady() {
        super.onViewReady()
        usersAdapter = SearchSuggestionAdapter(requireContext())
        binding.fragment = this
        // Suggestions drop down only once at least 3 characters are typed.
        binding.emailInput.threshold = 3
        binding.emailInput.setDropDownBackgroundResource(DrawableResourceIds.dropDownBackground)
        binding.emailInput.setAdapter(usersAdapter)
    }

    /**
     * A BehaviorSubject of Nothing can carry no items, so this stream can only complete or fail.
     */
    override fun inviteEvents(): Observable<*> = keyboardState

    override fun cancelEvents(): Observable<*> = binding.next.clicks()

    /**
     * Only the first resume emits the navigation data; returning to the fragment does not emit it
     * again.
     */
    override fun onCreated(): Observable<InviteData> = onResumeEvents()
        .map { args.data }
        .take(1)

    override fun accept(state: InviteViewState) {
        render(state)
    }

    fun render(viewState: InviteViewState) {
        stateHolder.viewState().set(viewState)
        // The adapter list is replaced on every state, and backClicks reads positions from this
        // current list.
        usersAdapter.items = viewState.items
    }

    override fun backClicks(): Observable<SearchLiteContent> = binding.emailInput.itemClickEvents()
        .map { (usersAdapter.items[it.position] as DataItem.Item<SearchLiteContent>).item }

    override fun searchQueries(): Observable<*> = binding.instructions.distinctTextChanges()

    override fun sendClicks(): Observable<*> = binding.emailInput.distinctTextChanges()
}
