/*
 * Shows the transitions list for one scene and reports the user's choices to the presenter.
 * onCreated emits the scene id from the navigation arguments on the first resume only. Selections
 * come from the injected adapter's subject, and each rendered state is both stored in stateHolder
 * and pushed into the adapter as a new item list.
 */
package blog.selmetec.android.features.main.projects.transitions

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.GridSpacingDecoration
import javax.inject.Inject
import app.rx.bindings.createOnResumeEvents
import app.databinding.TransitionsFragmentBinding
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
     * Returns the adapter's own subject, so selection events are whatever the adapter emits into
     * it.
     */
    override fun getSelectedScenes() = adapter.subject

    private val viewModel by navArgs<TransitionsFragmentArgs>()

    /**
     * take(1) stops later resumes from emitting the scene id again.
     */
    override fun onCreated() = this.createOnResumeEvents()
        .take(1)
        .map { viewModel.sceneId }

    override fun onViewReady() {
        super.onViewReady()
        (binding as TransitionsFragmentBinding).setFragment(this)
        (binding as TransitionsFragmentBinding).transitionsList.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimension(R.dimen.default_padding_half),
                LinearLayoutManager.VERTICAL
            )
        )
        (binding as TransitionsFragmentBinding).transitionsList.adapter = adapter
    }

    override fun renderViewState(viewState: TransitionsFullViewState) = render(viewState)

    fun render(viewState: TransitionsFullViewState) {
        stateHolder.state.set(viewState)
        // toMutableList makes a new list each render, so the adapter never holds the view state's
        // own list; all items are replaced.
        adapter.items = viewState.items.toMutableList()
    }
}
