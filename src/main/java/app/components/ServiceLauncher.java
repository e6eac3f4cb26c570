/*
 * Declares two Android operations: sending an intent from a context, and disabling a named app
 * component.
 */
package app.components;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public interface ServiceLauncher {
  void sendIntent(Context context, Intent intent);

  void disableComponent(Context context, ComponentName componentName);
}
