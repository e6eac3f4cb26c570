package blog.selmetec.android.features.main.projects.virtualbackground

import android.content.res.Configuration
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.background.list.BackgroundAdapter
import javax.inject.Inject
import lifecycleevents.createOnResumeEvents
import res.R
import virtualbackground.LifecycleEvents
import app.ui.virtualbackground.VirtualBackgroundFragmentArgs
import app.ui.virtualbackground.VirtualBackgroundFullViewState
import app.ui.virtualbackground.VirtualBackgroundViewModel

class VirtualBackgroundFragment : VirtualBackgroundFragmentBase(
    R.layout.dialog_virtual_backgrounds,
    false,
    heightRatio = 0.80
), LifecycleEvents {
    @Inject lateinit var adapter: BackgroundAdapter
    @Inject override lateinit var presenter: VirtualBackgroundViewModel

    private val viewModel by navArgs<VirtualBackgroundFragmentArgs>()

    /**
     * Emits the navigation data only once, on the first resume.
     */
    override fun onCreated() = createOnResumeEvents(this)
        .take(1)
        .map { viewModel.data }

    /**
     * Exposes the adapter's click subject directly, read on each access.
     */
    override val events
        get() = adapter.getClickSubject()

    override fun onViewReady() {
        super.onViewReady()
        binding.setFragment(this)

        (binding.recycler.layoutManager as GridLayoutManager).spanCount =
            if (requireContext().resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
            ) 4 else 2

        // The span count above is set before the adapter is attached: four columns in landscape,
        // two otherwise. The cast throws ClassCastException if the layout declares a non-grid
        // layout manager.
        binding.recycler.adapter = adapter
    }

    override fun accept(t: VirtualBackgroundFullViewState) = render(t)

    /**
     * Pushes the state to the bound view, then replaces the adapter's items with its backgrounds.
     */
    fun render(viewState: VirtualBackgroundFullViewState) {
        viewStateModel.viewStates.accept(viewState)
        adapter.setItems(viewState.virtualBackgrounds)
    }
}
