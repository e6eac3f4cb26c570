package blog.selmetec.android.features.auth.sso

import app.databinding.SsoFragmentBinding
import app.rx.text.distinctTextChanges
import app.rx.view.clicks
import app.rx.widget.itemClicks
import app.sso.CompanySearchPresenter
import app.sso.SsoFullViewState
import app.sso.SsoViewModel
import app.ui.DataItem
import app.ui.HeaderArrayAdapter
import blog.selmetec.android.R
import blog.selmetec.data.entity.company.SsoCompanyEntity
import io.reactivex.rxjava3.core.Observable

class SSOFragment : SsoBaseFragment<SsoFragmentBinding>(R.layout.fragment_sso), SsoViewModel {

    @Suppress("LateinitUsage")
    override lateinit var presenter: CompanySearchPresenter

    lateinit var adapter: HeaderArrayAdapter

    override fun onViewReady() {
        super.onViewReady()
        binding.setFragment(this)

        adapter = HeaderArrayAdapter(
            context = requireContext(),
        )

        // Lets item changes refresh the search dropdown without an explicit notifyDataSetChanged
        // call.
        adapter.setNotifyOnChange(true)
        binding.search.setAdapter(adapter)
    }

    override fun renderState(viewState: SsoFullViewState) {
        // The state holder gets the new state before the adapter items are replaced.
        stateHolder.toState().onNext(viewState)
        adapter.setItems(viewState.items)
    }

    /**
     * Assumes every clicked position maps to a DataItem.Item holding an SsoCompanyEntity in
     * adapter.items; any other DataItem at that position fails the cast.
     */
    override fun onItemSelected(): Observable<SsoCompanyEntity> = binding.search.itemClicks()
        .map { item ->
            with(adapter.items[item.position]) {
                (this as DataItem.Item<SsoCompanyEntity>).item
            }
        }

    override fun onSsoLoginClicks(): Observable<Unit> = binding.sendBtn.clicks()

    override fun onLoginClicks(): Observable<Unit> = binding.passwordSignIn.clicks()

    /**
     * Typing that leaves the text unchanged emits nothing.
     */
    override fun onEmailChanged(): Observable<CharSequence> = binding.search.distinctTextChanges()
}
