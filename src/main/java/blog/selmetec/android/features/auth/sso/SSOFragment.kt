/*
 * Runs the company search screen. The email field's typed text, its dropdown picks and two button
 * taps go out as observable streams to the injected presenter. The presenter sends back view
 * states, which are stored and shown as dropdown entries.
 */
package blog.selmetec.android.features.auth.sso

import app.databinding.SsoFragmentBinding
import app.graphics.distinctTextChanges
import app.sso.CompanySearchPresenter
import app.sso.SSOFullViewState
import app.sso.SsoViewModel
import app.ui.DataItem
import app.ui.HeaderArrayAdapter
import blog.selmetec.android.R
import blog.selmetec.data.entity.company.SsoCompanyEntity
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.itemClickEvents
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SSOFragment : SsoBaseFragment(R.layout.fragment_sso), SsoViewModel {

    @Suppress("LateinitUsage")
    @Inject
    override lateinit var presenter: CompanySearchPresenter

    /**
     * Set in onViewReady. renderViewState and onItemSelectedIntent both read it, so onViewReady
     * must run first.
     */
    lateinit var adapter: HeaderArrayAdapter

    override fun onViewReady() {
        super.onViewReady()
        (binding as SsoFragmentBinding).setFragment(this)

        adapter = HeaderArrayAdapter(
            context = requireContext(),
        )

        adapter.setNotifyOnChange(true)
        (binding as SsoFragmentBinding).emailInput.setAdapter(adapter)
    }

    override fun renderViewState(viewState: SSOFullViewState) {
        stateHolder.state.set(viewState)
        // Only DataItem elements reach the adapter. The click mapping below indexes this same list
        // by position.
        adapter.items = viewState.items.filterIsInstance<DataItem>()
    }

    /**
     * A click's position indexes adapter.items, so with items [header, Item(company)] a tap at
     * position 1 emits that company. The entry must be a DataItem.Item wrapping an
     * SsoCompanyEntity, or the casts throw.
     */
    override fun onItemSelectedIntent(): Observable<SsoCompanyEntity> = (binding as SsoFragmentBinding).emailInput.itemClickEvents()
        .map { item ->
            with(adapter.items[item.position]) {
                (this as DataItem.Item).item as SsoCompanyEntity
            }
        }

    override fun onNext(): Observable<Unit> = (binding as SsoFragmentBinding).ssoButton.clicks()

    override fun onBackToLogin(): Observable<Unit> = (binding as SsoFragmentBinding).loginButton.clicks()

    override fun searchTextChanged(): Observable<String> = (binding as SsoFragmentBinding).emailInput.distinctTextChanges()
}
