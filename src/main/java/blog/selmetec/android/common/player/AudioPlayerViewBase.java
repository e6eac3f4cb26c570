/*
 * Gives a media3 PlayerView member injection at construction time. generatedComponent() goes
 * through a ViewComponentManager made on first access, and inject() delivers this view once to the
 * component's onAudioPlayerReady method.
 */
package blog.selmetec.android.common.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.media3.ui.PlayerView;

import app.glrender.AudioPlayerListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class AudioPlayerViewBase extends PlayerView implements GeneratedComponentManager {
	private ViewComponentManager componentManager;
	/**
	 * It starts false and flips before the component call, so even a re-entrant inject() call does
	 * nothing.
	 */
	private boolean injected;
	
	AudioPlayerViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// This is triggered from the constructor, ahead of any subclass constructor body.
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
		// Guarded to a single run; the cast requires this instance to be a SelmetecAudioPlayer.
		if (!injected) {
			injected = true;
			AudioPlayerListener hiltImplicitComponent =
					(AudioPlayerListener) generatedComponent();
			hiltImplicitComponent.onAudioPlayerReady(
					(SelmetecAudioPlayer) UnsafeCasts.unsafeCast(this));
		}
	}
}
