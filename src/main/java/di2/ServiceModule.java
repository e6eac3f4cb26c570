/*
 * Builds a new ClipboardManager on every call, without caching one.
 */
package di2;

import app.ui.ClipboardManager;

public final class ServiceModule {
  public final ClipboardManager provideService() {
    return new ClipboardManager();
  }
}
