/*
 * Static provider delegating to ServiceModule.provideService, so every call to it yields a new
 * ClipboardManager.
 */
package di2;

import app.ui.ClipboardManager;

public abstract class ServiceProvider implements dagger.internal.Provider {
  /**
   * Passes the module's new ClipboardManager through Preconditions.checkNotNullFromProvides.
   */
  public static ClipboardManager provideServiceInstance(ServiceModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideService());
  }
}
