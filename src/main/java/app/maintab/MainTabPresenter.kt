package app.maintab

import android.os.Parcelable
import blog.selmetec.android.features.options.OptionData
import io.reactivex.rxjava3.core.Observable
import app.rx2.BaseMviPresenter
import app.navigation.ProjectActions
import resources.R
import app.data.userinfo.UserInfoRepository
import blog.selmetec.data.cdm.User

/**
 * Presenter.
 */
@Suppress("unused")
class MainTabPresenter(
    private val navigator: ProjectActions,
    private val session: UserInfoRepository
) : BaseMviPresenter<MainTabEvents, MainTabFullViewState, Any>() {

    /**
     * Failure copies its error into the state through withError; Loading and any other change,
     * Idle included, give an unchanged copy, so navigation here never alters the view state.
     */
    override fun reduce(previousState: MainTabFullViewState, changes: Any) =
        when (changes) {
            is Failure -> previousState.withError(changes.error)
            is Loading -> previousState.copy()
            else -> previousState.copy()
        }

    override fun createDefaultState() = MainTabFullViewState()

    /**
     * Builds three separate streams, each turning one kind of view event into a marker value and
     * navigating as a side effect, then hands all three to connectStates.
     */
    override fun initialize() {

        val addProjectEvents = intent(MainTabEvents::getNavigationEvents)

        // Users without a company get the options dialog, others the new project dialog
        val redirectWhenNotSignedInAsClientSideEffect = addProjectEvents.switchMap {
            // switchMap drops a pending user lookup when a newer navigation event arrives, so only
            // the latest event opens a dialog.
            Observable.just(it).flatMap {
                // Errors from session.get() or from the User cast become Failure, which opens
                // neither dialog and reaches reduce as an error.
                Observable.just(it)
                    .flatMap { session.get() }
                    .map { if ((it as User).companyId == null) Idle.INSTANCE else Loading.INSTANCE }
                    .onErrorReturn { Failure(it) }
            }
        }.flatMap {
            // Idle, meaning companyId is null, opens the options dialog with the request code and
            // default options; Loading opens the new project dialog; Failure passes through
            // untouched.
            return@flatMap when (it) {
                Idle.INSTANCE -> Observable.just(it).sideEffect {
                    navigator.state.navigate(
                        MainTabFragmentDirections.actionMainTabFragmentToOptionsDialogFragment(
                            R.integer.main_tab_request_code,
                            OptionData.createDefault()
                        )
                    )
                }
                Loading.INSTANCE -> Observable.just(it).sideEffect {
                    navigator.state.navigate(MainTabFragmentDirections.actionMainTabFragmentToNewProjectDialogFragment())
                }
                else -> Observable.just(it)
            }
        }

        val settingsClickEvents = intent(MainTabEvents::getScrollEvents)

        // The inner chain always maps to Loading, so each event from getScrollEvents navigates to
        // the settings screen, and the Idle branch below is not reached from this source.
        val settingsSideEffect = settingsClickEvents.switchMap {
            Observable.just(it).flatMap {
                Observable.just(it)
                    .flatMap { Observable.just(it) }
                    .map<NonInstantiableState> { Loading.INSTANCE }
                    .onErrorReturn { Failure(it) }
            }
        }.flatMap {
            return@flatMap when (it) {
                Idle.INSTANCE -> Observable.just(it)
                Loading.INSTANCE -> Observable.just(it).sideEffect {
                    navigator.state.navigate(MainTabFragmentDirections.actionMainTabFragmentToSettingsFragment())
                }
                else -> Observable.just(it)
            }
        }

        val requestDemoEvents = intent(MainTabEvents::getDataEvents)

        // Same shape as the settings stream: each getDataEvents event becomes Loading, which
        // passes a fixed string to navigator.setTitle.
        val requestDemoSideEffect = requestDemoEvents.switchMap {
            Observable.just(it).flatMap {
                Observable.just(it)
                    .flatMap { Observable.just(it) }
                    .map<NonInstantiableState> { Loading.INSTANCE }
                    .onErrorReturn { Failure(it) }
            }
        }.flatMap {
            return@flatMap when (it) {
                Idle.INSTANCE -> Observable.just(it)
                Loading.INSTANCE -> Observable.just(it).sideEffect { navigator.setTitle("https://demo-site.example/menue-demo-form") }
                else -> Observable.just(it)
            }
        }

        // Emissions merged from all three streams are the changes that reduce receives.
        connectStates(
            redirectWhenNotSignedInAsClientSideEffect,
            settingsSideEffect,
            requestDemoSideEffect
        )
    }
}
