package di2;

import app.ui.ClipboardManager;

public abstract class ServiceProvider implements mf.c_2 {
  /**
   * Passes the module's new ClipboardManager through mf.b_2.c.
   */
  public static ClipboardManager provideServiceInstance(ServiceModule module) {
    return (ClipboardManager) mf.b_2.c(module.provideService());
  }
}
