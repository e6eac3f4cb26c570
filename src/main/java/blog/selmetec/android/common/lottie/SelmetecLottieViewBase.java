/*
 * Injects a Lottie animation view's members as soon as it is constructed. A lazily created
 * ViewComponentManager supplies the component, and inject() passes the view to that component's
 * inject method once.
 */
package blog.selmetec.android.common.lottie;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import app.lottie2.LottieViewInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class SelmetecLottieViewBase extends LottieAnimationView implements GeneratedComponentManager {
	/**
	 * It is built on the first getComponentManager() call and reused for every later
	 * generatedComponent() call.
	 */
	private ViewComponentManager componentManager;
	private boolean injected;
	
	SelmetecLottieViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// This runs inside the constructor, before any subclass constructor body, so injection
		// comes before subclass setup.
		inject();
	}
	
	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}
	
	public final ViewComponentManager getComponentManager() {
		if (componentManager == null) {
			componentManager = createComponentManager();
		}
		return componentManager;
	}
	
	protected ViewComponentManager createComponentManager() {
		return new ViewComponentManager(this, false);
	}
	
	protected void inject() {
		// Injection happens once; this instance must be a SelmetecLottieAnimationView or the cast
		// fails.
		if (!injected) {
			injected = true;
			LottieViewInjector hiltImplicitComponent =
					(LottieViewInjector) generatedComponent();
			hiltImplicitComponent.inject(
					(SelmetecLottieAnimationView) UnsafeCasts.unsafeCast(this));
		}
	}
}
