package blog.selmetec.android.features.main.projects.transitions

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.DividerItemDecoration2
import javax.inject.Inject
import lifecycleevents.createOnResumeEvents
import res.R
import app.transition.select.TransitionSelectPresenter
import app.transition.select.TransitionsContract
import app.transition.select.TransitionsFragmentArgs
import app.transition.select.TransitionsFullViewState
import app.events.TransitionsAdapter

class TransitionsFragment : TransitionsFragmentBase(R.layout.fragment_transition),
    TransitionsContract {
    @Inject override lateinit var presenter: TransitionSelectPresenter
    @Inject lateinit var adapter: TransitionsAdapter

    /**
     * Read from the adapter on every access, so it reflects the current selection rather than a
     * copy.
     */
    override val selectedScenes
        get() = adapter.getSelectedScenes()

    private val viewModel by navArgs<TransitionsFragmentArgs>()

    /**
     * Emits the scene id only once, on the first resume; later resumes emit nothing.
     */
    override fun onCreated() = createOnResumeEvents(this)
        .take(1)
        .map { viewModel.sceneId }

    override fun onViewReady() {
        super.onViewReady()
        binding.setFragment(this)
        binding.recycler.addItemDecoration(
            DividerItemDecoration2(
                resources.getDimension(R.dimen.default_padding_half),
                LinearLayoutManager.VERTICAL
            )
        )
        binding.recycler.adapter = adapter
    }

    /**
     * Binds the recycler before super.onStart(), so the adapter already holds it when the base
     * class start logic runs.
     */
    override fun onStart() {
        adapter.bindRecycler(binding.recycler)
        super.onStart()
    }

    override fun accept(t: TransitionsFullViewState) = render(t)

    /**
     * The same state feeds both the bound view and the adapter's item list.
     */
    fun render(viewState: TransitionsFullViewState) {
        viewStateModel.viewStates.accept(viewState)
        adapter.setItems(viewState.items)
    }
}
