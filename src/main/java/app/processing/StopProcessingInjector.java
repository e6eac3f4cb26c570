/*
 * Component contract that injects dependencies into a StopProcessingBroadcastReceiver.
 */
package app.processing;

import blog.selmetec.android.processing.StopProcessingBroadcastReceiver;

public interface StopProcessingInjector {

  void inject(StopProcessingBroadcastReceiver broadcastReceiver);
}
