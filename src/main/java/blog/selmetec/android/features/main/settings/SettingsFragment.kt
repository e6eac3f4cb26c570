/*
 * Exposes the settings screen's switch and button clicks as Rx streams through the SettingsView
 * interface, and keeps each SettingsFullViewState passed to renderViewState in stateHolder. Every
 * stream is built from the layout binding, so these methods need the view to exist.
 */
package blog.selmetec.android.features.main.settings

import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SettingsBinding
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.injection.LayoutIds
import app.rx.bindings.createOnResumeEvents
import com.jakewharton.rxbinding4.view.clicks
import app.main.MainViewModel
import app.main.SettingsFullViewState
import app.main.SettingsView

@AndroidEntryPoint
class SettingsFragment :
		HiltSettingsFragment(LayoutIds.fragmentSettings),
		SettingsView {

	@Inject
	override lateinit var presenter: MainViewModel

	override fun onViewReady() {
		super.onViewReady()
		// Gives the layout binding a reference to this fragment.
		bindingOf(this).setFragment(this)
	}

	/**
	 * Emits once per resume event, so it fires again each time the fragment returns to the
	 * foreground.
	 */
	override fun onCreated(): Observable<Unit> = createOnResumeEvents().map { }


	/**
	 * Reads isChecked after each click, so every emission is the switch's new state; state changes
	 * made without a click emit nothing.
	 */
	override fun cloudChanges(): Observable<Boolean> =
		bindingOf(this).autoplaySwitch.clicks().map { bindingOf(this).autoplaySwitch.isChecked }

	override fun mobileDataChanges(): Observable<Boolean> =
		bindingOf(this).pushNotifsSwitch.clicks().map { bindingOf(this).pushNotifsSwitch.isChecked }

	override fun pushNotifsChanges(): Observable<Boolean> =
		bindingOf(this).darkModeSwitch.clicks().map { bindingOf(this).darkModeSwitch.isChecked }

	override fun logoutClicks(): Observable<Unit> = bindingOf(this).logoutButton.clicks()

	override fun checkNewTemplatesClicks(): Observable<Unit> = bindingOf(this).feedbackText.clicks()

	override fun renderViewState(viewState: SettingsFullViewState) {
		stateHolder.state.set(viewState)
	}

	companion object {
		/**
		 * Casts the base binding, and throws ClassCastException if the fragment's binding is of
		 * another type.
		 */
		private fun bindingOf(fragment: SettingsFragment): SettingsBinding =
			fragment.binding as SettingsBinding
	}
}
