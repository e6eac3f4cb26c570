/*
 * Shows a grid of virtual backgrounds for a scene and forwards the user's clicks to the injected
 * view model. onCreated emits the data from the navigation arguments on the first resume only. The
 * grid has 4 columns in landscape and 2 otherwise, set once when the view is ready, and each
 * rendered state is stored and copied into the adapter.
 */
package blog.selmetec.android.features.main.projects.virtualbackground

import android.content.res.Configuration
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.background.list.BackgroundAdapter
import javax.inject.Inject
import app.rx.bindings.createOnResumeEvents
import app.databinding.VirtualBackgroundFragmentBinding
import io.reactivex.rxjava3.core.Observable
import res.R
import app.ui.virtualbackground.LifecycleEvents
import app.ui.virtualbackground.VirtualBackgroundFragmentArgs
import app.ui.virtualbackground.VirtualBackgroundFullViewState
import app.ui.virtualbackground.VirtualBackgroundViewModel

class VirtualBackgroundFragment : VirtualBackgroundFragmentBase(
    R.layout.dialog_virtual_backgrounds,
    false,
    0.80
), LifecycleEvents {
    @Inject lateinit var adapter: BackgroundAdapter
    @Inject override lateinit var presenter: VirtualBackgroundViewModel

    private val viewModel by navArgs<VirtualBackgroundFragmentArgs>()

    /**
     * take(1) stops later resumes from emitting the data again.
     */
    override fun onCreated() = createOnResumeEvents()
        .take(1)
        .map { viewModel.data }

    /**
     * The event type is left open; the adapter's click subject decides what is emitted.
     */
    override fun getEvents(): Observable<*> = adapter.getClickSubject()

    override fun onViewReady() {
        super.onViewReady()
        backgroundBinding.setFragment(this)

        (backgroundBinding.recycler.layoutManager as GridLayoutManager).spanCount =
            if (requireContext().resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
            ) 4 else 2

        backgroundBinding.recycler.adapter = adapter
    }

    private val backgroundBinding get() = binding as VirtualBackgroundFragmentBinding

    override fun renderViewState(viewState: VirtualBackgroundFullViewState) = render(viewState)

    fun render(viewState: VirtualBackgroundFullViewState) {
        stateHolder.state.set(viewState)
        // A new mutable copy replaces all adapter items on each render.
        adapter.items = viewState.virtualBackgrounds.toMutableList()
    }
}
