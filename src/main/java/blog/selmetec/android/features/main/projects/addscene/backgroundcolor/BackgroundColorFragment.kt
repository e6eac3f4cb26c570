/*
 * Shows a color list and hex text inputs for choosing a scene background, and exposes them to the
 * injected presenter as Rx streams. The adapter both displays the rendered items and supplies the
 * confirm stream. The navigation argument's BackgroundColorData is re-emitted through onCreated.
 */
package blog.selmetec.android.features.main.projects.addscene.backgroundcolor

import androidx.navigation.fragment.navArgs
import appresources.R
import app.addscene.AddSceneViewModel
import app.addscene.BackgroundColorFragmentArgs
import app.addscene.BackgroundColorFullViewState
import app.addscene.BackgroundColorViewModel
import app.ui.subject.BackgroundAdapter
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.rx.bindings.createOnResumeEvents
import app.graphics.distinctTextChanges
import app.databinding.BackgroundColorFragmentBinding
import com.jakewharton.rxbinding4.view.clicks

class BackgroundColorFragment :
    HiltBackgroundColorFragment(R.layout.fragment_background_color), BackgroundColorViewModel {

    @Inject
    override lateinit var presenter: AddSceneViewModel

    @Inject
    lateinit var adapter: BackgroundAdapter

    /**
     * navArgs resolves lazily, so the arguments are read only when value is first accessed, inside
     * onCreated's mapping.
     */
    private val viewModel = navArgs<BackgroundColorFragmentArgs>()
    override fun onViewReady() {
        super.onViewReady()
        with(binding as BackgroundColorFragmentBinding) {
            setFragment(this@BackgroundColorFragment)
            this.colorList.setAdapter(adapter)
        }
    }

    override fun colorSelections(): Observable<String> =

        with(binding as BackgroundColorFragmentBinding) {
            hexCodeInput.distinctTextChanges()
        }

    /**
     * These emissions come from the adapter's subject rather than from a view in the binding.
     */
    override fun confirmClicks(): Observable<Any> =
        adapter.subject

    override fun cancelClicks(): Observable<String> =

        with(binding as BackgroundColorFragmentBinding) {
            hexInput.distinctTextChanges()
        }

    override fun closeClicks(): Observable<Unit> =

        with(binding as BackgroundColorFragmentBinding) {
            applyButton.clicks()
        }

    /**
     * Every event from createOnResumeEvents maps to the same argument data, so each one
     * re-delivers the BackgroundColorData passed through navigation.
     */
    override fun onCreated(): Observable<BackgroundColorData> =

        this.createOnResumeEvents()
            .map { viewModel.value.data }

    override fun renderViewState(viewState: BackgroundColorFullViewState) {
        stateHolder.state.set(viewState)
        // On every render, a fresh mutable copy of the state's items replaces the adapter's list.
        adapter.items = viewState.items.toMutableList()
    }

}
