/*
 * Injects a media3 PlayerView right after construction, passing it to the component's
 * onSimplePlayerReady method. The component comes from a ViewComponentManager that is built the
 * first time it is needed.
 */
package blog.selmetec.android.common.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.media3.ui.PlayerView;

import app.glrender.SimpleVideoPlayerListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class PlayerViewBase extends PlayerView implements GeneratedComponentManager {
	private ViewComponentManager componentManager;
	private boolean injected;
	
	PlayerViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// This runs in the constructor, so injection is done before any subclass constructor body
		// runs.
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
		if (!injected) {
			// The flag is set first, so later calls, including re-entrant ones, skip injection.
			injected = true;
			SimpleVideoPlayerListener hiltImplicitComponent =
					(SimpleVideoPlayerListener) generatedComponent();
			// The unsafe cast requires this object to be a SimpleVideoPlayer; other subclasses
			// fail here.
			hiltImplicitComponent.onSimplePlayerReady(
					(SimpleVideoPlayer) UnsafeCasts.unsafeCast(this));
		}
	}
}
