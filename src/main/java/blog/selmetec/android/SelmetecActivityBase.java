/*
 * Wires member injection into an AppCompat activity through Hilt's activity component manager. The
 * constructor registers a context-available listener, so inject() runs when the activity gets its
 * context. onCreate then fetches the saved-state handle holder, but only when the application is
 * itself a component manager, and onDestroy clears that holder. The component manager is built
 * lazily under a lock and shared by every later generatedComponent() call.
 */
package blog.selmetec.android;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.injection.MainActivityMembersInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class SelmetecActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
	private final Object componentLock = new Object();  // used to guard the component
	/**
	 * The field is volatile so that a manager published inside the lock is seen fully built by
	 * threads that read it outside the lock.
	 */
	private volatile ActivityComponentManager componentManager;     // singleton safe
	private SavedStateHandleHolder injector;
	/**
	 * This is set on the first inject(), so any later context-available callback skips injection.
	 */
	private boolean injected = false;
	
	SelmetecActivityBase() {
		super();
		registerInjectorCallback();
	}
	
	//region --- Hilt lifecycle ---
	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		injectIfNeeded();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (injector != null) injector.clear();
	}
	
	public final ActivityComponentManager getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}
	
	protected ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}
	
	protected void inject() {
		if (!injected) {
			injected = true;
			MainActivityMembersInjector hiltImplicitComponent = (MainActivityMembersInjector) generatedComponent();
			
			// The unsafe cast assumes this object is a MainActivity; any other subclass fails
			// here.
			hiltImplicitComponent.injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
		}
	}
	
	private void injectIfNeeded() {
		//region Hilt
		if (getApplication() instanceof GeneratedComponentManager) {
			injector = getComponentManager().getSavedStateHandleHolder();
			// Only an invalid holder gets the default view-model creation extras; a valid one
			// keeps what it already has.
			if (injector.isInvalid()) {
				injector.setExtras(getDefaultViewModelCreationExtras());
			}
		}
		//endregion
	}
	
	private void registerInjectorCallback() {
		//region Hilt
		// Injects once a context is available.
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
		//endregion
	}
	//endregion
}
