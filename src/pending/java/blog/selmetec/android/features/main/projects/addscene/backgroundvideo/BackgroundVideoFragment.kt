package blog.selmetec.android.features.main.projects.addscene.backgroundvideo

import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import lifecycleevents.onCreateOnResumeEvents
import app.injection.StringIds
import textinput.distinctTextChanges
import app.background.BackgroundVideoAdapter
import app.scene.backgroundvideo.BackgroundVideoEvents
import app.scene.backgroundvideo.BackgroundVideoFragmentArgs
import app.scene.backgroundvideo.BackgroundVideoFullViewState
import app.scene.backgroundvideo.BackgroundVideoPresenter
import viewclicks.clicks

@AndroidEntryPoint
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
        binding.setFragment(this)
        binding.recycler.adapter = adapter
    }

    override val onBackPressed: Observable<Unit>
        get() = adapter.clickSubject

    /**
     * Any other state type bound here throws ClassCastException.
     */
    override fun onViewStateBound(viewState: Any) =
        render(viewState as BackgroundVideoFullViewState)

    fun render(viewState: BackgroundVideoFullViewState) {
        stateHolder.subject.accept(viewState)
        adapter.items = viewState.items
    }

    /**
     * take(1) keeps only the first event from onCreateOnResumeEvents, so the scene data is pushed
     * to the presenter once and later events emit nothing.
     */
    override fun onCreated(): Observable<BackgroundVideoData> =
        onCreateOnResumeEvents()
            .take(1)
            .map {
                viewModel.data
            }

    /**
     * distinctTextChanges drops repeated identical text, so the presenter only sees actual changes
     * to the name field.
     */
    override val onVideoSelected: Observable<CharSequence>
        get() = binding.name.distinctTextChanges()

    override val onSearchChanged: Observable<Unit>
        get() = binding.addScene.clicks()


}
