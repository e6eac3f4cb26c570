/*
 * Lets the user type a company name, shows matching companies in an autocomplete dropdown, and
 * opens the chosen company's redirect URI with whatever app handles ACTION_VIEW. The SearchState
 * and the adapter are built in onCreate, before onViewCreated binds them to the layout. Each text
 * change reaches the view model through a property callback, and the view model's LiveData result
 * refills the adapter. The callback is added for each view and removed in onDestroyView, because
 * SearchState outlives the view and would otherwise keep callbacks from earlier views.
 */
package blog.storybox.android.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.viewModels
import androidx.transition.TransitionInflater
import blog.storybox.android.R
import blog.storybox.android.binding.SSOFragmentBinding
import blog.storybox.android.domain.entities.api.SsoCompanyDTO
import blog.storybox.android.ui.common.navigation.Navigator
import javax.inject.Inject

class SSOFragment : BaseLoginFragment<SSOFragmentBinding>(
    R.layout.fragment_sso,
) {
    private val viewModel: SSOFragmentViewModel by viewModels()

    /**
     * Built in onCreate, so it lives as long as the fragment instance and survives view
     * recreation.
     */
    private lateinit var mBindingData: SearchState
    /**
     * Backs the dropdown; updatePredictions replaces its whole contents on each result.
     */
    private lateinit var predictionsAdapter: ArrayAdapter<SsoCompanyDTO>
    /**
     * Kept so onDestroyView can remove the exact callback instance that onViewCreated added.
     */
    private var searchTextCallback: Observable.OnPropertyChangedCallback? = null

    @Inject
    lateinit var navigator: Navigator

    inner class SearchState {
        val searchText = ObservableField<String>()
        val selectedCompany = ObservableField<SsoCompanyDTO>()
    }

    /**
     * Clearing first means a new result replaces the old rows instead of adding to them; an empty
     * list leaves the dropdown empty.
     */
    private fun updatePredictions(predictions: List<SsoCompanyDTO>) {
        predictionsAdapter.clear()
        predictionsAdapter.addAll(predictions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.data = mBindingData
        binding.handler = this

        val editText = binding.search
        editText.setAdapter(predictionsAdapter)

        // Runs on every change of searchText; for example "ab" sends nothing, "abc" calls
        // searchCompanies("abc"), and "abcd" sends another request.
        val callback = object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(obj: Observable, propertyId: Int) {
                val text = mBindingData.searchText.get()!!
                // Predictions are requested only from the third character on
                if (text.length >= 3) {
                    viewModel.searchCompanies(text)
                }
            }
        }
        searchTextCallback = callback
        mBindingData.searchText.addOnPropertyChangedCallback(callback)

        // Stores the adapter item at the tapped position; later typing does not clear it, which is
        // why openRedirectUri checks the text against the name.
        binding.search.setOnItemClickListener { _, _, position, _ ->
            mBindingData.selectedCompany.set(predictionsAdapter.getItem(position))
        }

        // Bound to viewLifecycleOwner, so results stop reaching the adapter once the view is
        // destroyed.
        viewModel.companyPredictions.observe(viewLifecycleOwner) { predictions ->
            updatePredictions(predictions)
        }
    }

    override fun onDestroyView() {
        // Without this, each recreated view would add one more callback to the same SearchState.
        searchTextCallback?.let { mBindingData.searchText.removeOnPropertyChangedCallback(it) }
        searchTextCallback = null
        super.onDestroyView()
    }

    fun navigateBack() {
        navigator.navigateBack()
    }

    /**
     * Acts only when a company is selected and the field text exactly equals its name; picking
     * "Acme" and then editing the field to "Acm" opens nothing.
     */
    fun openRedirectUri() {
        if (mBindingData.selectedCompany.get() != null) {
            val searchText = binding.search.text.toString()
            // The field must still show the chosen company's name
            if (searchText == mBindingData.selectedCompany.get()?.name) {
                val redirectUri = mBindingData.selectedCompany.get()!!.redirectUri
                val uri = Uri.parse(redirectUri)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        }
    }

    /**
     * Runs before onViewCreated, so the state and the adapter exist by the time the binding uses
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindingData = SearchState()
        predictionsAdapter = ArrayAdapter(requireContext(), R.layout.autocomplete_layout, R.id.text)
        enterTransition = TransitionInflater.from(context)
            .inflateTransition(android.R.transition.move)
    }
}
