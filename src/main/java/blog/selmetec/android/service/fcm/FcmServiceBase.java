/*
 * Supplies the FCMService instance with dependencies from an FcmInjector component when the
 * service is created. onCreate() injects before delegating to FirebaseMessagingService's own
 * onCreate. inject() gets the component through a manager created lazily with double-checked
 * locking, then passes this service to bindService once.
 */
package blog.selmetec.android.service.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import messaging.FcmInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FcmServiceBase extends FirebaseMessagingService implements GeneratedComponentManager<Object>
{
	private volatile ServiceComponentManager componentManager;

	private final Object componentLock = new Object();

	private boolean injected = false;

	FcmServiceBase()
	{
	}

	@Override
	public final Object generatedComponent()
	{
		return componentManager().generatedComponent();
	}

	@Override
	public void onCreate()
	{
		// Runs before super.onCreate(), so injected members are set before the service handles any
		// later callbacks.
		inject();
		super.onCreate();
	}

	public final ServiceComponentManager componentManager()
	{
		if (this.componentManager == null)
		{
			synchronized (componentLock)
			{
				// The second check inside the lock: a thread that waited on componentLock finds
				// the manager already built and reuses it.
				if (componentManager == null)
				{
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected ServiceComponentManager createComponentManager()
	{
		return new ServiceComponentManager(this);
	}

	protected void inject()
	{
		// The flag keeps bindService to one call per service instance, even if inject() runs
		// again.
		if (!injected)
		{
			injected = true;
			((FcmInjector) generatedComponent()).bindService(UnsafeCasts.<FCMService>unsafeCast(this));
		}
	}
}
