package blog.selmetec.android.features.auth.magic.sent

import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import lifecycleevents.createOnResumeEvents
import app.auth.MagicLinkSentFullViewState
import app.auth.MagicLinkSentPresenter
import magiclinksent.MagicLinkSentView
import app.auth.MagicLinkSentViewModel
import app.injection.LayoutIds
import viewclicks.clicks

@AndroidEntryPoint
class MagicLinkSentFragment : MagicLinkSentBaseFragment(LayoutIds.magicLinkSent), MagicLinkSentView {

  @Inject override lateinit var presenter: MagicLinkSentPresenter

  /**
   * Read lazily from the fragment arguments. navArgs throws if the fragment has no arguments when
   * this is first accessed.
   */
  private val viewModel by navArgs<MagicLinkSentViewModel>()

  override fun onViewReady() {
    super.onViewReady()
    binding.setFragment(this)
  }

  override fun renderState(viewState: MagicLinkSentFullViewState) {
    showErrorSnackbar(viewState.error)
    stateHolder.state.accept(viewState)
  }

  override fun resendClicks(): Observable<*> = binding.sendBtn.clicks()

  /**
   * Emits the email argument only once, on the first resume. Later resumes emit nothing.
   */
  override fun onCreated(): Observable<*> = createOnResumeEvents(this)
      .take(1)
      .map { viewModel.email }

  /**
   * This stream comes from passwordSignIn clicks.
   */
  override fun backClicks(): Observable<*> = binding.passwordSignIn.clicks()

  /**
   * This stream comes from openEmailApp clicks.
   */
  override fun closeClicks(): Observable<*> = binding.openEmailApp.clicks()
}
