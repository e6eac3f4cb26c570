/*
 * Binds ProcessingService to its dependencies through a ProcessingInjector component as the
 * service is created. onCreate() calls inject() before super.onCreate(). inject() reads the
 * component from a ServiceComponentManager that componentManager() creates once, guarded by the
 * volatile field and componentLock. It then passes this instance to bindService.
 */
package blog.selmetec.android.service.processing;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import render.ProcessingInjector;

public abstract class ProcessingServiceBase extends Service implements GeneratedComponentManager<Object> {
  private volatile ServiceComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  ProcessingServiceBase() {
  }

  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Re-checked while holding the lock, so two threads that both saw null still create only
        // one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    // A second inject() call finds the flag set and skips bindService.
    if (!injected) {
      injected = true;
      ((ProcessingInjector) generatedComponent())
          .bindService(UnsafeCasts.<ProcessingService>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection happens before the superclass's onCreate, so dependencies are in place for
    // everything that runs after creation.
    inject();
    super.onCreate();
  }
}
