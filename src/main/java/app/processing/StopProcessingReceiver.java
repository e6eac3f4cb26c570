/*
 * Injects a broadcast receiver's dependencies on its first onReceive and then delegates to the
 * base class. A volatile flag with double-checked locking makes the injection run once per
 * receiver instance, even when broadcasts arrive on several threads.
 */
package app.processing;

import android.content.Context;
import android.content.Intent;

import app.receiver.BaseBroadcastReceiver;

import blog.selmetec.android.processing.StopProcessingBroadcastReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class StopProcessingReceiver extends BaseBroadcastReceiver {
  private volatile boolean injected = false;
  private final Object lock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    // Injection must come before super.onReceive, so the injected fields are already set when the
    // base class handles the intent.
    injectOnce(context);
    super.onReceive(context, intent);
  }

  protected void injectOnce(Context context) {
    // Fast path: after the first injection, the volatile read skips the lock entirely.
    if (injected) {
      return;
    }

    synchronized (lock) {
      if (!injected) {
        ((StopProcessingInjector) BroadcastReceiverComponentManager.generatedComponent(context))
            .inject((StopProcessingBroadcastReceiver) UnsafeCasts.unsafeCast(this));
        // The flag is set only after inject returns, inside the lock, so a second thread waits for
        // the injection to finish rather than skipping it.
        this.injected = true;
      }
    }
  }
}
