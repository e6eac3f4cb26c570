/*
 * Supplies member injection to a media3 PlayerView from its constructor. A lazily built
 * ViewComponentManager yields the component, whose onVideoPlayerReady method receives this view
 * once.
 */
package blog.selmetec.android.common.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.media3.ui.PlayerView;

import app.glrender.VideoPlayerListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class VideoPlayerViewBase extends PlayerView implements GeneratedComponentManager {
	private ViewComponentManager componentManager;
	/**
	 * It is set before the component is called, so a nested inject() from that call returns at
	 * once.
	 */
	private boolean injected;
	
	VideoPlayerViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inject();
	}
	
	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}
	
	/**
	 * Creation is lazy and unlocked; the first caller builds the manager and each later call
	 * reuses it.
	 */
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
		// Runs once only; the cast throws unless this instance is a SelmetecVideoPlayer.
		if (!injected) {
			injected = true;
			VideoPlayerListener hiltImplicitComponent =
					(VideoPlayerListener) generatedComponent();
			hiltImplicitComponent.onVideoPlayerReady(
					(SelmetecVideoPlayer) UnsafeCasts.unsafeCast(this));
		}
	}
}
