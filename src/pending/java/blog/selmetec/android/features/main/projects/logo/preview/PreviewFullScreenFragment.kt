package blog.selmetec.android.features.main.projects.logo.preview

import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import app.preview2.Creatable
import app.preview2.PreviewFullScreenFragmentArgs
import app.preview2.PreviewFullScreenPresenter
import app.preview2.PreviewFullScreenViewState
import res.Layouts
import rxlifecycle.lifecycleEvents

class PreviewFullScreenFragment :
    LogoPreviewFragmentBase(Layouts.previewFullScreen),
    Creatable {

    @Inject
    override lateinit var presenter: PreviewFullScreenPresenter

    private val viewModel: PreviewFullScreenFragmentArgs by navArgs()

    override fun onViewReady() {
        super.onViewReady()
        view2.fragment = this
    }

    override fun render(viewState: PreviewFullScreenViewState) {
        stateHolder.state.accept(viewState)
    }

    /**
     * The asset and orientation navigation arguments are paired on every lifecycle event, with no
     * take(1) to limit repeats.
     */
    override fun onCreated() = lifecycleEvents()
        .map { viewModel.asset to viewModel.orientation }
}
