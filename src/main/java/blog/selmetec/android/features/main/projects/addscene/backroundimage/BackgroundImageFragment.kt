/*
 * Screen for picking a background image: an injected adapter shows the items, two text inputs and
 * a button feed Rx streams to the presenter, and presenter states come back through
 * renderViewState. Every stream casts binding to BackgroundImageFragmentBinding, so subscribing
 * needs the view to exist. onCreated passes the navigation argument data to the presenter, and
 * render stores each state and replaces the adapter's items.
 */
package blog.selmetec.android.features.main.projects.addscene.backroundimage

import androidx.navigation.fragment.navArgs
import app.background2.BackgroundImageAdapter
import app.addscene2.BackgroundImageArgs
import app.addscene2.BackgroundImageFullViewState
import app.addscene2.BackgroundImageView
import app.addscene2.BackgroundImageViewModel
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.rx.bindings.createOnResumeEvents
import app.injection.StringIds
import app.graphics.distinctTextChanges
import app.databinding.BackgroundImageFragmentBinding
import app.background2.BackgroundImageModel
import com.jakewharton.rxbinding4.view.clicks

class BackgroundImageFragment :
    HiltBackgroundImageFragment(StringIds.BACKGROUND_IMAGE),
    BackgroundImageView {

    @Inject
    override lateinit var presenter: BackgroundImageViewModel

    @Inject
    lateinit var adapter: BackgroundImageAdapter

    private val viewModel: BackgroundImageArgs by navArgs()

    override fun onViewReady() {
        super.onViewReady()
        (binding as BackgroundImageFragmentBinding).setFragment(this)
        (binding as BackgroundImageFragmentBinding).recyclerView.adapter = adapter
    }

    /**
     * Forwards whatever the adapter publishes on its subject, typed as BackgroundImageModel.
     */
    override fun backPressed(): Observable<BackgroundImageModel> = adapter.subject

    /**
     * Text changes from nameInput, while selections below draws on descriptionInput; both pass
     * through distinctTextChanges.
     */
    override fun clicks(): Observable<String> =
        (binding as BackgroundImageFragmentBinding).nameInput.distinctTextChanges()

    override fun selections(): Observable<String> =
        (binding as BackgroundImageFragmentBinding).descriptionInput.distinctTextChanges()


    override fun renderViewState(viewState: BackgroundImageFullViewState) {
        render(viewState)
    }

    fun render(viewState: BackgroundImageFullViewState) {
        stateHolder.state.set(viewState)
        // The list is copied, so the adapter never shares the state's own items collection.
        adapter.items = viewState.items.toMutableList()
    }

    /**
     * One Unit per tap on addButton.
     */
    override fun loads(): Observable<Unit> =
        (binding as BackgroundImageFragmentBinding).addButton.clicks()

    /**
     * With no take(1), every event from createOnResumeEvents maps to the same argument data, so
     * the presenter can receive it more than once.
     */
    override fun onCreated(): Observable<BackgroundImageData> =
        createOnResumeEvents()
            .map {
                viewModel.data
            }

}
