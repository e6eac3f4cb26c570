package app.main

import collections.retryWithDelay
import app.data.userinfo.UserInfoRepository
import app.factory.LogoutDataSource
import app.main.nav.MainFragmentDirections
import app.navigation.ProjectActions
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.template.TemplateDownloadCoordinator
import util.navigateSafely
import com.google.firebase.analytics.FirebaseAnalytics
import data.template.sync.TemplateLastModifiedChecker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import messaging.TopicSubscriber
import userdata.UserRepository

internal class MainViewModel(
    private val navigator: ProjectActions,
    private val session: UserInfoRepository,
    private val userRepository: UserRepository,
    private val logoutDataSource: LogoutDataSource,
    private val analytics: FirebaseAnalytics,
    private val hasNewTemplatesDataSource: TemplateLastModifiedChecker,
    private val templatesPipeline: TemplateDownloadCoordinator,
    private val topicMessagingManager: TopicSubscriber
) : BaseMviPresenter<SettingsView, SettingsFullViewState, SettingsPartialChange>() {

    override fun createDefaultState(): SettingsFullViewState = SettingsFullViewState()

    override fun reduce(
            previousState: SettingsFullViewState,
            changes: SettingsPartialChange
    ): SettingsFullViewState = when (changes) {
        is SettingsPartialChange.UserChange -> previousState.copy(user = changes.user)
        is SettingsPartialChange.ErrorChange -> previousState.copy(isLoading = false, error = changes.error)
        is SettingsPartialChange.UploadStarted -> previousState.copy(isLoading = true)
        // These changes carry no data. They only affect the state through isLoading or leave it as
        // it was.
        SettingsPartialChange.TemplatesDownloadComplete -> previousState.copy(isLoading = false)
        SettingsPartialChange.LogoutComplete -> previousState.copy()
        SettingsPartialChange.UpdateComplete -> previousState.copy()
        SettingsPartialChange.ToSelectTutorial -> previousState.copy()
    }

    override fun initialize() {
        val initFull = intent(SettingsView::onCreated)
                .share()
                .switchMap { unit ->
                    Observable.just(unit).flatMap {
                        Observable.just(unit).flatMap { session.get() }
                                .map<SettingsPartialChange> { user -> SettingsPartialChange.UserChange(user) }
                                .onErrorReturn { t -> SettingsPartialChange.ErrorChange(t) }
                    }
                }

        val notification = intent(SettingsView::onNotificationPreferenceChanged)
                .switchMap { notificationPref ->
                    Observable.just(notificationPref).flatMap {
                        // Errors are caught inside switchMap so that a failed update does not end
                        // the intent stream. A newer toggle cancels an update that is still
                        // pending.
                        Observable.just(notificationPref).flatMap { notificationsOn ->
                            userRepository.updateNotificationFlag(
                                    currentState().user!!.id,
                                    notificationsOn
                            ).x().flatMap { session.get().map { it } }
                        }
                                .map<SettingsPartialChange> { user -> SettingsPartialChange.UserChange(user) }
                                .onErrorReturn { t -> SettingsPartialChange.ErrorChange(t) }
                    }
                }

        val upload = intent(SettingsView::onUploadToCloudPreferenceChanged)
                .switchMap { uploadPref ->
                    Observable.just(uploadPref).flatMap {
                        Observable.just(uploadPref).flatMap { uploadOn ->
                            userRepository.updateUploadToCloudFlag(
                                    currentState().user!!.id,
                                    uploadOn
                            ).x().flatMap { session.get().map { it } }
                        }
                                .map<SettingsPartialChange> { user -> SettingsPartialChange.UserChange(user) }
                                .onErrorReturn { t -> SettingsPartialChange.ErrorChange(t) }
                    }
                }

        val mobileData = intent(SettingsView::onMobileDataPreferenceChanged)
                .switchMap { mobileDataPreference ->
                    Observable.just(mobileDataPreference).flatMap {
                        Observable.just(mobileDataPreference).flatMap { useMobileData ->
                            userRepository.updateMobileDataFlag(
                                            currentState().user!!.id,
                                            useMobileData
                            ).x().flatMap { session.get().map { it } }
                        }
                                .map<SettingsPartialChange> { user -> SettingsPartialChange.UserChange(user) }
                                .onErrorReturn { t -> SettingsPartialChange.ErrorChange(t) }
                    }
                }

        val logout = intent(SettingsView::onLogout)
                .switchMap { unit ->
                    Observable.just(unit).flatMap {
                        Observable.just(unit).flatMap {
                            // The steps run in order: logout, then topic unsubscribe, then session
                            // clear. An error in logout or clear skips the rest and ends as an
                            // ErrorChange.
                            session.get().flatMap { user ->
                                logoutDataSource.logout(Unit).map {
                                    analytics.b(null)
                                    it
                                }.flatMap {
                                    // Unsubscribe failures end as false so that the session is
                                    // still cleared and logout completes. The user is read before
                                    // clear() because its id is needed here.
                                    topicMessagingManager
                                            .unsubscribe(user.id)
                                            .x()
                                            .retryWithDelay(3)
                                            .onErrorReturn { false }
                                }.flatMap { session.clear().x() }
                            }
                        }
                                .map<SettingsPartialChange> { SettingsPartialChange.LogoutComplete }
                                .onErrorReturn { t -> SettingsPartialChange.ErrorChange(t) }
                    }
                }
                .flatMap { partialChange ->
                    if (partialChange is SettingsPartialChange.LogoutComplete) {
                        // Navigate to the auth screen once the view is attached
                        disposables()?.b(
                                Observable.just(partialChange)
                                        .flatMap { value ->
                                            this.attachedSubject.filter(IsTruePredicate.instance)
                                                    .firstElement()
                                                    .e { value }
                                                    .g()
                                        }
                                        .observeOn(AndroidSchedulers.c())
                                        .subscribe(
                                                {
                                                    navigator.events.navigateSafely(
                                                            MainFragmentDirections.actionMainFragmentToAuthFragment()
                                                    )
                                                },
                                                ErrorLoggingConsumer.instance
                                        )
                        )
                    }

                    // LogoutComplete is still passed on to the reducer whether or not navigation
                    // was scheduled.
                    Observable.just(partialChange)
                }

        val templateDownload = intent(SettingsView::onNewTemplateCheck)
                .switchMap { unit ->
                    Observable.just(unit).flatMap {
                        Observable.just(it).flatMap {
                            // Because of switchMap, a new emission from the checker cancels a
                            // download that is still running.
                            hasNewTemplatesDataSource.execute(Unit)
                                    .switchMap { hasNewTemplates ->
                                        if (hasNewTemplates) {
                                            templatesPipeline
                                                    .downloadTemplates()
                                                    .x()
                                        } else {
                                            // When there are no new templates, one item is still
                                            // emitted so that the stream reports
                                            // TemplatesDownloadComplete.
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
                        // For example, error E produces ErrorChange(E) followed by
                        // ErrorChange(null). This is done only for template errors; errors from
                        // the other streams stay in the state.
                        Observable.fromIterable(listOf(partialChange, SettingsPartialChange.ErrorChange(null)))
                    } else {
                        Observable.just(partialChange)
                    }
                }

        // All streams are merged and folded through reduce, starting from createDefaultState().
        connectStates(
                initFull,
                notification,
                upload,
                mobileData,
                logout,
                templateDownload
        )
    }
}
