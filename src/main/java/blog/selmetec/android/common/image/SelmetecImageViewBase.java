/*
 * Injects members into an AppCompat image view straight from its constructor, using a
 * ViewComponentManager that is created on first use. generatedComponent() goes through that
 * manager, and inject() hands the view to the component's apply method.
 */
package blog.selmetec.android.common.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import image.ImageViewCallback;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class SelmetecImageViewBase extends AppCompatImageView implements GeneratedComponentManager {
	/**
	 * It is created on first access without locking, unlike the activity's double-checked version.
	 */
	private ViewComponentManager componentManager;
	private boolean injected;
	
	SelmetecImageViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// This is called from the constructor, before any subclass constructor body has run.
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
		// The flag keeps injection to one run; the cast below throws unless this is a
		// SelmetecImageView.
		if (!injected) {
			injected = true;
			ImageViewCallback hiltImplicitComponent =
					(ImageViewCallback) generatedComponent();
			hiltImplicitComponent.apply(
					(SelmetecImageView) UnsafeCasts.unsafeCast(this));
		}
	}
}
