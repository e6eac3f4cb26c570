/*
 * Screen for choosing a background video: it wires an injected list adapter into its layout, turns
 * user input into Rx streams for the presenter, and draws the states the presenter pushes back.
 * The stream getters and onViewReady cast binding to BackgroundVideoFragmentBinding, so they need
 * the view to exist first. onCreated hands the presenter the navigation argument data once, and
 * renderViewState stores each new state and refreshes the list.
 */
package blog.selmetec.android.features.main.projects.addscene.backgroundvideo

import androidx.navigation.fragment.navArgs
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.rx.bindings.createOnResumeEvents
import app.injection.StringIds
import app.graphics.distinctTextChanges
import app.databinding.BackgroundVideoFragmentBinding
import app.background.BackgroundVideoAdapter
import app.scene.backgroundvideo.BackgroundVideoEvents
import app.scene.backgroundvideo.BackgroundVideoFragmentArgs
import app.scene.backgroundvideo.BackgroundVideoFullViewState
import app.scene.backgroundvideo.BackgroundVideoPresenter
import com.jakewharton.rxbinding4.view.clicks

class BackgroundVideoFragment :
    HiltBackgroundVideoFragment(StringIds.BACKGROUND_VIDEO),
    BackgroundVideoEvents {

    @Inject
    override lateinit var presenter: BackgroundVideoPresenter

    @Inject
    lateinit var adapter: BackgroundVideoAdapter

    private val viewModel: BackgroundVideoFragmentArgs by navArgs()

    override fun onViewReady() {
        super.onViewReady()
        (binding as BackgroundVideoFragmentBinding).setFragment(this)
        (binding as BackgroundVideoFragmentBinding).recycler.adapter = adapter
    }

    /**
     * Returns the adapter's clickSubject itself, so every subscriber gets the events the adapter
     * pushes into that one subject.
     */
    override val onBackPressed: Observable<*>
        get() = adapter.clickSubject

    override fun renderViewState(viewState: BackgroundVideoFullViewState) =
        render(viewState)

    fun render(viewState: BackgroundVideoFullViewState) {
        stateHolder.state.set(viewState)
        // toMutableList gives the adapter a new list, so later changes to viewState.items do not
        // reach it.
        adapter.items = viewState.items.toMutableList()
    }

    /**
     * take(1) keeps only the first event, so the argument data is sent once and the stream then
     * completes.
     */
    override fun onCreated(): Observable<BackgroundVideoData> =
        createOnResumeEvents()
            .take(1)
            .map {
                viewModel.data
            }

    /**
     * Each read of this property builds a new stream from nameInput's text, taken from the binding
     * at that moment.
     */
    override val onVideoSelected: Observable<String>
        get() = (binding as BackgroundVideoFragmentBinding).nameInput.distinctTextChanges()

    /**
     * Emits Unit for each tap on addButton.
     */
    override val onSearchChanged: Observable<Unit>
        get() = (binding as BackgroundVideoFragmentBinding).addButton.clicks()


}
