package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Root of the app's injected receivers: the generated bases inject first and then hand the
 * broadcast on through super.onReceive; the concrete receiver does its work after that call.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
  }
}
