package blog.selmetec.android.features.main.settings

import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SettingsBinding
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.injection.LayoutIds
import rxbindings.lifecycleEvents
import rxview.clicks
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
		bindingOf(this).setFragment(this)
	}

	/**
	 * Every lifecycle event emits, not just the first, so subscribers may see this signal more
	 * than once.
	 */
	override fun onCreated(): Observable<Unit> = lifecycleEvents().map { }

	/**
	 * Any other state type throws ClassCastException here.
	 */
	override fun render(viewState: Any) = renderState(viewState as SettingsFullViewState)

	/**
	 * The switch is read after the click lands, so each emission is the new checked value.
	 */
	override fun cloudChanges(): Observable<Boolean> =
		bindingOf(this).mySwitchWidgetForCloud.clicks().map { bindingOf(this).mySwitchWidgetForCloud.isChecked }

	override fun mobileDataChanges(): Observable<Boolean> =
		bindingOf(this).mySwitchWidgetForMobileData.clicks().map { bindingOf(this).mySwitchWidgetForMobileData.isChecked }

	override fun pushNotifsChanges(): Observable<Boolean> =
		bindingOf(this).mySwitchWidgetForPushNotifs.clicks().map { bindingOf(this).mySwitchWidgetForPushNotifs.isChecked }

	override fun logoutClicks(): Observable<Unit> = bindingOf(this).btnLogout.clicks()

	override fun checkNewTemplatesClicks(): Observable<Unit> = bindingOf(this).btnCheckNewTemplates.clicks()

	fun renderState(viewState: SettingsFullViewState) {
		stateHolder().state().onNext(viewState)
	}

	companion object {
		private fun bindingOf(fragment: SettingsFragment): SettingsBinding =
			fragment.binding as SettingsBinding
	}
}
