package blog.selmetec.android.features.auth.magic

import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import magiclink.MagicLinkPresenter
import magiclink.MagicLinkView
import app.nav.auth.MagicLinkViewState
import app.injection.LayoutIds
import textchanges.distinctTextChanges
import viewclicks.clicks

@AndroidEntryPoint
class MagicLinkFragment : MagicLinkBaseFragment(LayoutIds.magicLink),
    MagicLinkView {

  @Inject override lateinit var presenter: MagicLinkPresenter

  override fun onViewReady() {
    super.onViewReady()
    binding.setFragment(this)
  }

  override fun renderState(viewState: MagicLinkViewState) {
    showErrorSnackbar(viewState.error)
    stateHolder.state.accept(viewState)
  }

  /**
   * This stream comes from clicks on passwordSignIn, not from email text.
   */
  override fun emailChanges(): Observable<*> = binding.passwordSignIn.clicks()

  override fun sendClicks(): Observable<*> = binding.sendBtn.clicks()

  /**
   * This stream comes from typing in the email field. Repeated identical text is not re-emitted.
   */
  override fun sentEvents(): Observable<*> = binding.email.distinctTextChanges()
}
