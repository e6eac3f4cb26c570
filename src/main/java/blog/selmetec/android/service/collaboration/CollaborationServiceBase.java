/*
 * Injects CollaborationService's dependencies when the service is created. onCreate() calls
 * inject() before super.onCreate(). inject() gets the component through componentManager(), which
 * builds one ServiceComponentManager for this service under componentLock. It then casts the
 * component to CollaborationInjector and calls bindService with this instance.
 */
package blog.selmetec.android.service.collaboration;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import app.project.CollaborationInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CollaborationServiceBase extends Service implements GeneratedComponentManager<Object> {
  private volatile ServiceComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  CollaborationServiceBase() {
  }

  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // A thread that waited on componentLock sees the manager another thread just built and
        // does not build a second one.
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
    // The flag stops a repeated inject() call from binding the service twice.
    if (!injected) {
      injected = true;
      ((CollaborationInjector) generatedComponent())
          .bindService(UnsafeCasts.<CollaborationService>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injecting first means the fields are populated before the superclass's onCreate and any
    // later callback.
    inject();
    super.onCreate();
  }
}
