/*
 * Runs the splash screen. Once the base view is ready, it binds itself into the layout binding. It
 * reports readiness when the animation view finishes, stores each rendered view state in the
 * shared state holder, and emits one created event on the first resume.
 */
package blog.selmetec.android.features.splash

import graphics.observeAnimationCompleted
import app.injection.StringIds
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.rx.bindings.createOnResumeEvents
import app.databinding.SplashFragmentBinding
import app.splash.SplashEvents
import app.splash.SplashFullViewState
import app.splash.SplashPresenter

class SplashFragment : SplashFragmentBase(StringIds.splash_subscription_purchase_description),
    SplashEvents {

    @Inject
    override lateinit var presenter: SplashPresenter

    override fun onViewReady() {
        super.onViewReady()
        (binding as SplashFragmentBinding).setFragment(this)
    }

    override fun observeReady(): Observable<*> {
        return observeAnimationCompleted((binding as SplashFragmentBinding).animationView)
    }

    override fun renderViewState(viewState: SplashFullViewState) {
        stateHolder.state.set(viewState)
    }

    override fun onCreated(): Observable<*> {
        return createOnResumeEvents()
            .take(1)
            .map(UnitMapper)
    }
}
