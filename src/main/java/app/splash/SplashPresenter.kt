/*
 * Waits for both the view's ready signal and the user emitted by the session, then routes to the
 * main screen or to login. When the user has a non-blank collaboration token, its tokens are saved
 * and its email becomes the analytics and crash-report user id, giving SplashLoadingState. Any
 * error gives SplashReadyState instead. Each state then schedules one navigation call, and the
 * reducer only copies the previous state.
 */
package app.splash

import app.data.userinfo.UserInfoRepository
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.transitions.util.applyDirection
import blog.selmetec.data.common.exeption.RealmUserNotFoundException
import blog.selmetec.data.cdm.User
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

class SplashPresenter(
  private val navigator: ProjectActions,
  private val collaborationServiceProvider: ProjectClient,
  private val session: UserInfoRepository, private val analytics: FirebaseAnalytics
) :
  BaseMviPresenter<SplashEvents, SplashFullViewState, Any>() {

  public override fun reduce(previousState: SplashFullViewState, changes: Any):
      SplashFullViewState = reduceState(previousState, changes)


  override fun createDefaultState(): SplashFullViewState = SplashFullViewState()

  protected fun reduceState(
    previousState: SplashFullViewState,
    changes: Any
  ): SplashFullViewState {
    return when (changes) {
      SplashLoadingState.INSTANCE -> {
        previousState.copy()
      }
      SplashReadyState.INSTANCE -> {
        previousState.copy()
      }
      else -> previousState
    }
  }

  override fun initialize() {
    // Shared so that each zip started by an onCreated event subscribes to one common upstream
    // ready stream.
    val animationReady = intent(SplashEvents::observeReady).share()

    // switchMap drops the pending zip of an earlier onCreated event once a new one arrives.
    val onCreated = intent(SplashEvents::onCreated).switchMap {
      Observable.just(it).flatMap {
        animationReady.zipWith(
            session.get().doOnNext {
              // A value that is not a User fails this cast and, like a blank token, ends in
              // SplashReadyState.
              val user = it as User
              getContinuousLoggingInfo(user.email, user.collaborationToken, user.accessToken, user.refreshToken)
            }
                .map<Any> { SplashLoadingState.INSTANCE }
                .onErrorReturn {
                  SplashReadyState.INSTANCE
                }) { _, y -> y }
      }.onErrorReturn {
        SplashReadyState.INSTANCE
      }
    }

    //CHANGES PART
    // Navigation waits until the view is attached and runs on the main thread
    connectStates(onCreated.flatMap {
      if (it is SplashLoadingState) {
        // If viewDisposables is null, the argument is never evaluated, so nothing subscribes and
        // no navigation happens.
        viewDisposables?.add(Observable.just(it).flatMap { value ->
          attachedSubject.filter(IsTruePredicate).firstElement().map { value }.toObservable()
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
              openMain()
            }, ErrorLoggingConsumer))
      }
      // The state is passed on unchanged, so connectStates still reduces it.
      Observable.just(it)
    }.flatMap {
      if (it is SplashReadyState) {
        viewDisposables?.add(Observable.just(it).flatMap { value ->
          attachedSubject.filter(IsTruePredicate).firstElement().map { value }.toObservable()
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
              openLogin()
            }, ErrorLoggingConsumer))
      }
      Observable.just(it)
    })
  }

  private fun getContinuousLoggingInfo(
    email: String?,
    workspaceToken: String?,
    accessToken: String?,
    refreshToken: String?
  ) {
    // This throw reaches the onErrorReturn above, so the user is sent to login.
    if (workspaceToken.isNullOrBlank()) {
      throw RealmUserNotFoundException("")
    }
    // Null access or refresh tokens are saved as empty strings.
    session.saveTokens(accessToken ?: "", refreshToken ?: "", workspaceToken)
    analytics.setUserId(email)
    FirebaseCrashlytics.getInstance().setUserId(email)
  }

  private fun openMain() {
    navigator.state.applyDirection(SplashDirections.toMainFragment())
  }

  private fun openLogin() {
    navigator.state.applyDirection(SplashDirections.actionSplashFragmentToAuthFragment())
  }
}
