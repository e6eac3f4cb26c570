/*
 * Shows one asset full screen under PreviewFullScreenPresenter. onCreated pairs the asset and
 * orientation from navigation arguments, and renderViewState stores the presenter's state in
 * stateHolder for the binding.
 */
package blog.selmetec.android.features.main.projects.logo.preview

import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import app.preview2.Creatable
import app.preview2.PreviewFullScreenFragmentArgs
import app.preview2.PreviewFullScreenPresenter
import app.preview2.PreviewFullScreenFullViewState
import app.databinding.PreviewFullScreenBinding
import res.LayoutIds
import app.rx.bindings.lifecycleEvents

class PreviewFullScreenFragment :
    LogoPreviewFragmentBase(LayoutIds.previewFullScreen),
    Creatable {

    override lateinit var presenter: PreviewFullScreenPresenter

    private val viewModel: PreviewFullScreenFragmentArgs by navArgs()

    override fun onViewReady() {
        super.onViewReady()
        (binding as PreviewFullScreenBinding).setFragment(this)
    }

    override fun renderViewState(viewState: PreviewFullScreenFullViewState) {
        stateHolder.state.set(viewState)
    }

    /**
     * Each lifecycle emission becomes an (asset, orientation) Pair, and unlike in LogoFragment
     * there is no take(1).
     */
    override fun onCreated() = lifecycleEvents()
        .map { viewModel.asset to viewModel.orientation }
}
