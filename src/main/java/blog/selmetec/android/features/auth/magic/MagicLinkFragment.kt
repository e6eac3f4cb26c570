/*
 * Drives the magic-link screen: after the view is ready it binds itself into the layout, renders
 * each MagicLinkFullViewState by showing its error and storing it in the state holder, and feeds
 * MagicLinkView from button clicks and email text changes.
 */
package blog.selmetec.android.features.auth.magic

import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.databinding.MagicLinkFragmentBinding
import app.nav.auth.MagicLinkFullViewState
import app.nav.auth.MagicLinkPresenter
import app.nav.auth.MagicLinkView
import app.injection.LayoutIds
import app.graphics.distinctTextChanges
import com.jakewharton.rxbinding4.view.clicks

class MagicLinkFragment : MagicLinkBaseFragment(LayoutIds.magicLink),
    MagicLinkView {

  @Inject override lateinit var presenter: MagicLinkPresenter

  override fun onViewReady() {
    super.onViewReady()
    (binding as MagicLinkFragmentBinding).setFragment(this)
  }

  override fun renderViewState(viewState: MagicLinkFullViewState) {
    showErrorSnackbar(viewState.error)
    stateHolder.state.set(viewState)
  }

  /**
   * As wired here, onBackToLogin fires on sendButton clicks and onNext fires on retryButton
   * clicks.
   */
  override fun onBackToLogin(): Observable<Unit> = (binding as MagicLinkFragmentBinding).sendButton.clicks()

  override fun onNext(): Observable<Unit> = (binding as MagicLinkFragmentBinding).retryButton.clicks()

  override fun searchTextChanged(): Observable<String> = (binding as MagicLinkFragmentBinding).emailInput.distinctTextChanges()
}
