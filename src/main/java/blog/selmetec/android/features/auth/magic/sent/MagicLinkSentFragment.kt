/*
 * Drives the magic-link-sent screen: it binds itself into the layout, renders each
 * MagicLinkSentFullViewState by showing its error and storing it in the state holder, emits the
 * email navigation argument once on resume, and exposes resend, close and open-mail clicks as
 * presenter streams.
 */
package blog.selmetec.android.features.auth.magic.sent

import androidx.navigation.fragment.navArgs
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.rx.bindings.createOnResumeEvents
import app.auth.MagicLinkSentFullViewState
import app.auth.MagicLinkPresenter
import app.auth.MagicLinkSentPresenter
import app.databinding.MagicLinkSentBinding
import app.auth.MagicLinkSentViewModel
import app.injection.LayoutIds
import com.jakewharton.rxbinding4.view.clicks

class MagicLinkSentFragment : MagicLinkSentBaseFragment(LayoutIds.magicLinkSent), MagicLinkSentPresenter {

  @Inject override lateinit var presenter: MagicLinkPresenter

  /**
   * Parsed lazily from the fragment arguments on first access, which here happens inside
   * onCreated.
   */
  private val viewModel by navArgs<MagicLinkSentViewModel>()

  override fun onViewReady() {
    super.onViewReady()
    (binding as MagicLinkSentBinding).setFragment(this)
  }

  override fun renderViewState(viewState: MagicLinkSentFullViewState) {
    showErrorSnackbar(viewState.error)
    stateHolder.state.set(viewState)
  }

  override fun onResend(): Observable<Unit> = (binding as MagicLinkSentBinding).resendButton.clicks()

  /**
   * Emits only for the first resume event, mapping it to the email argument; later resumes send
   * nothing on this subscription.
   */
  override fun onCreated(): Observable<String> = createOnResumeEvents()
      .take(1)
      .map { viewModel.email }

  override fun onBackToLogin(): Observable<Unit> = (binding as MagicLinkSentBinding).closeButton.clicks()

  override fun onOpenEmailApp(): Observable<Unit> = (binding as MagicLinkSentBinding).openMailButton.clicks()
}
