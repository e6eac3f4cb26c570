package blog.selmetec.android.features.main.projects.addscene.backroundimage

import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.background2.BackgroundImageAdapter
import app.addscene2.BackgroundImageArgs
import app.addscene2.BackgroundImageFullViewState
import app.addscene2.BackgroundImageView
import app.addscene2.BackgroundImageViewModel
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import lifecycleevents.onCreateOnResumeEvents
import app.injection.StringIds
import textinput.distinctTextChanges
import viewclicks.clicks

@AndroidEntryPoint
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
        binding.setFragment(this)
        binding.recyclerView.adapter = adapter
    }

    override val backPressed: Observable<Unit>
        get() = adapter.subject

    override fun clicks(): Observable<CharSequence> =
        binding.fixedLength.distinctTextChanges()

    override fun selections(): Observable<CharSequence> =
        binding.name.distinctTextChanges()


    /**
     * Any other state type bound here throws ClassCastException.
     */
    override fun onViewStateBound(o: Any) {
        render(viewState = o as BackgroundImageFullViewState)
    }

    fun render(viewState: BackgroundImageFullViewState) {
        stateHolder.subject.accept(viewState)
        adapter.setItems(viewState.items)
    }

    override fun loads(): Observable<Unit> =
        binding.addScene.clicks()

    /**
     * With no take(1), viewModel.data is emitted again on every event from onCreateOnResumeEvents,
     * so subscribers must cope with repeated data.
     */
    override fun onCreated(): Observable<BackgroundImageData> =
        onCreateOnResumeEvents()
            .map {
                viewModel.data
            }

}
