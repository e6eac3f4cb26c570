/*
 * Runs a settings screen as an MVI presenter: each view intent stream becomes
 * SettingsPartialChange values, and reduce folds each one into a new SettingsFullViewState copy.
 * Loading the user, toggling three user flags, logging out and checking for new templates each run
 * inside their own switchMap, so a newer intent cancels the unfinished work of an older one.
 * Failures are turned into ErrorChange values rather than ending a stream. The flag toggles read
 * the user id from the current state, so they depend on the user having been loaded by the
 * onCreated flow. A completed logout also schedules navigation to the auth screen once the view is
 * attached.
 */
package app.main

import app.collections.retryWithDelay
import app.data.userinfo.UserInfoRepository
import app.factory.LogoutDataSource
import androidx.navigation.ActionOnlyNavDirections
import app.injection.ActionIds
import app.navigation.ProjectActions
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.template.TemplateDownloadCoordinator
import com.google.firebase.analytics.FirebaseAnalytics
import data.template.sync.TemplateLastModifiedChecker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import blog.selmetec.data.cdm.User
import messaging.TopicSubscriber
import userdata.UserRepository

class MainViewModel(
    private val navigator: ProjectActions,
    private val session: UserInfoRepository,
    private val userRepository: UserRepository,
    private val logoutDataSource: LogoutDataSource,
    private val analytics: FirebaseAnalytics,
    private val hasNewTemplatesDataSource: TemplateLastModifiedChecker,
    private val templatesPipeline: TemplateDownloadCoordinator,
    private val topicMessagingManager: TopicSubscriber
) : BaseMviPresenter<SettingsView, SettingsFullViewState, Any>() {

    /**
     * Starting state before any change arrives; reduce builds every later state by copying from
     * it.
     */
    override fun createDefaultState(): SettingsFullViewState = SettingsFullViewState()

    /**
     * Casts every change to SettingsPartialChange, so any other type throws ClassCastException.
     * Each branch returns a copy and never mutates previousState. UserChange replaces only user
     * and leaves loading and error as they were. ErrorChange clears loading and stores the error,
     * and a null error clears it. For example, UploadStarted followed by TemplatesDownloadComplete
     * moves loading from true to false.
     */
    override fun reduce(
            previousState: SettingsFullViewState,
            changes: Any
    ): SettingsFullViewState = when (val change = changes as SettingsPartialChange) {
        is SettingsPartialChange.UserChange -> previousState.copy(user = change.user)
        is SettingsPartialChange.ErrorChange -> previousState.copy(loading = false, error = change.error)
        is SettingsPartialChange.UploadStarted -> previousState.copy(loading = true)
        SettingsPartialChange.TemplatesDownloadComplete -> previousState.copy(loading = false)
        // These three changes leave the state as it was; logout's visible effect comes from the
        // navigation set up in initialize, not from state.
        SettingsPartialChange.LogoutComplete -> previousState.copy()
        SettingsPartialChange.UpdateComplete -> previousState.copy()
        SettingsPartialChange.ToSelectTutorial -> previousState.copy()
    }

    override fun initialize() {
        // Emits a UserChange carrying the session user, or an ErrorChange if the lookup fails.
        val initFull = intent(SettingsView::onCreated)
                .share()
                .switchMap { unit ->
                    Observable.just(unit).flatMap {
                        // The inner flatMap keeps onErrorReturn inside the switchMap, so a failure
                        // ends only this inner stream and the intent stream stays alive for later
                        // events.
                        Observable.just(unit).flatMap { user() }
                                .map<SettingsPartialChange> { user -> SettingsPartialChange.UserChange(user) }
                                .onErrorReturn { t -> SettingsPartialChange.ErrorChange(t) }
                    }
                }

        // The emitted value is cast to Boolean and saved for the user id in the current state. If
        // no user is loaded yet, user!! throws inside the flatMap lambda and the error surfaces as
        // an ErrorChange. After the update, the user is read again from the session so the state
        // shows the stored flag.
        val notification = intent(SettingsView::pushNotifsChanges)
                .switchMap { notificationPref ->
                    Observable.just(notificationPref).flatMap {
                        Observable.just(notificationPref).flatMap { notificationsOn ->
                            userRepository.updateNotificationFlag(
                                    getState().user!!.id,
                                    notificationsOn as Boolean
                            ).toObservable().flatMap { user() }
                        }
                                .map<SettingsPartialChange> { user -> SettingsPartialChange.UserChange(user) }
                                .onErrorReturn { t -> SettingsPartialChange.ErrorChange(t) }
                    }
                }

        // Same pattern as the notification toggle, applied to the upload-to-cloud flag.
        val upload = intent(SettingsView::cloudChanges)
                .switchMap { uploadPref ->
                    Observable.just(uploadPref).flatMap {
                        Observable.just(uploadPref).flatMap { uploadOn ->
                            userRepository.updateUploadToCloudFlag(
                                    getState().user!!.id,
                                    uploadOn as Boolean
                            ).toObservable().flatMap { user() }
                        }
                                .map<SettingsPartialChange> { user -> SettingsPartialChange.UserChange(user) }
                                .onErrorReturn { t -> SettingsPartialChange.ErrorChange(t) }
                    }
                }

        // Same pattern as the other toggles, applied to the mobile-data flag.
        val mobileData = intent(SettingsView::mobileDataChanges)
                .switchMap { mobileDataPreference ->
                    Observable.just(mobileDataPreference).flatMap {
                        Observable.just(mobileDataPreference).flatMap { useMobileData ->
                            userRepository.updateMobileDataFlag(
                                            getState().user!!.id,
                                            useMobileData as Boolean
                            ).toObservable().flatMap { user() }
                        }
                                .map<SettingsPartialChange> { user -> SettingsPartialChange.UserChange(user) }
                                .onErrorReturn { t -> SettingsPartialChange.ErrorChange(t) }
                    }
                }

        // The user is fetched first so its id is still available for unsubscribing before the
        // session is cleared. The steps run in order: logout, clear the analytics user id,
        // unsubscribe from the user's topic, then clear the session. Any failure outside the
        // unsubscribe step becomes an ErrorChange.
        val logout = intent(SettingsView::logoutClicks)
                .switchMap { unit ->
                    Observable.just(unit).flatMap {
                        Observable.just(unit).flatMap {
                            user().flatMap { user ->
                                logoutDataSource.logout(Unit).map {
                                    // Runs only after logoutDataSource.logout emits, and passes
                                    // that value through unchanged.
                                    analytics.setUserId(null)
                                    it
                                }.flatMap {
                                    // Uses retryWithDelay(3), and any error still left becomes
                                    // false, so a failed unsubscribe does not stop the session
                                    // from being cleared.
                                    topicMessagingManager
                                            .unsubscribe(user.id)
                                            .toObservable()
                                            .retryWithDelay(3)
                                            .onErrorReturn { false }
                                }.flatMap { (session.clear() as Single<*>).toObservable() }
                            }
                        }
                                .map<SettingsPartialChange> { SettingsPartialChange.LogoutComplete }
                                .onErrorReturn { t -> SettingsPartialChange.ErrorChange(t) }
                    }
                }
                .flatMap { partialChange ->
                    if (partialChange is SettingsPartialChange.LogoutComplete) {
                        // Navigate to the auth screen once the view is attached
                        viewDisposables?.add(
                                Observable.just(partialChange)
                                        .flatMap { value ->
                                            this.attachedSubject.filter(IsTruePredicate)
                                                    .firstElement()
                                                    .map { value }
                                                    .toObservable()
                                        }
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                {
                                                    // Waits for the first true value from
                                                    // attachedSubject, then navigates on the main
                                                    // thread, so navigation happens only while a view is
                                                    // attached. When viewDisposables is null, the safe
                                                    // call skips its argument entirely and no navigation
                                                    // is scheduled.
                                                    navigator.events.navigate(
                                                            ActionOnlyNavDirections(ActionIds.actionMainFragmentToAuthFragment)
                                                    )
                                                },
                                                ErrorLoggingConsumer
                                        )
                        )
                    }

                    // Every change, LogoutComplete included, is passed on unchanged so reduce
                    // still receives it.
                    Observable.just(partialChange)
                }

        // Emits UploadStarted first, which sets loading to true. It then emits
        // TemplatesDownloadComplete for each value the check-and-download chain produces, or an
        // ErrorChange if the chain fails.
        val templateDownload = intent(SettingsView::checkNewTemplatesClicks)
                .switchMap { unit ->
                    Observable.just(unit).flatMap {
                        Observable.just(it).flatMap {
                            (hasNewTemplatesDataSource.execute(Unit) as Observable<Boolean>)
                                    .switchMap { hasNewTemplates ->
                                        if (hasNewTemplates) {
                                            // Because this sits inside switchMap, a later emission
                                            // from the last-modified checker cancels a download
                                            // still in progress.
                                            templatesPipeline
                                                    .downloadTemplates()
                                                    .toObservable()
                                        } else {
                                            // With no new templates, a single Unit still produces
                                            // TemplatesDownloadComplete, which clears loading.
                                            Observable.just(Unit)
                                        }
                                    }
                        }
                                .map<SettingsPartialChange> { SettingsPartialChange.TemplatesDownloadComplete }
                                .onErrorReturn { t -> SettingsPartialChange.ErrorChange(t) }
                                .startWithItem(SettingsPartialChange.UploadStarted)
                    }
                }
                // Follow each error with a cleared error so it is shown only once
                .flatMap { partialChange ->
                    if (partialChange is SettingsPartialChange.ErrorChange) {
                        // ErrorChange(null) follows right after, so the state keeps the error for
                        // one step and then clears it, while loading stays false.
                        Observable.fromIterable(listOf(partialChange, SettingsPartialChange.ErrorChange(null)))
                    } else {
                        Observable.just(partialChange)
                    }
                }

        connectStates(
                initFull,
                notification,
                upload,
                mobileData,
                logout,
                templateDownload
        )
    }

    /** The signed-in user, as the session gives it. */
    @Suppress("UNCHECKED_CAST")
    private fun user(): Observable<User> = session.get() as Observable<User>
}
