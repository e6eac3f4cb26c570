package app.processing;

import android.content.Context;
import android.content.Intent;

import app.casts.Casts;
import app.components.ComponentLookup;
import app.receiver.BaseBroadcastReceiver;

import blog.selmetec.android.processing.StopProcessingBroadcastReceiver;

public abstract class StopProcessingReceiver extends BaseBroadcastReceiver {
  /**
   * Volatile, so the unlocked fast-path read sees the write made inside the lock.
   */
  private volatile boolean injected = false;
  private final Object lock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    // Injection runs first, so the fields are set before the base class handles the broadcast.
    injectOnce(context);
    super.onReceive(context, intent);
  }

  protected void injectOnce(Context context) {
    if (injected) {
      return;
    }

    // Rechecked under the lock, so concurrent first calls inject only once.
    synchronized (lock) {
      if (!injected) {
        ((StopProcessingInjector) ComponentLookup.generatedComponent(context))
            .inject((StopProcessingBroadcastReceiver) Casts.unsafeCast(this));
        this.injected = true;
      }
    }
  }
}
