/*
 * Turns Android connectivity state into one of three network types and pushes each change into a
 * BehaviorSubject, so a late subscriber first receives the latest type. The constructor reads the
 * active network once, then registers a callback. Both the first read and the callback classify
 * capabilities through typeOf.
 */
package app.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Follows the default network through ConnectivityManager and replays its type to subscribers.
 */
public class NetworkMonitorImpl implements NetworkMonitor {
  private final ConnectivityManager connectivityManager;
  private final BehaviorSubject<NetworkType> stateStream = BehaviorSubject.create();

  public NetworkMonitorImpl(Context context) {
    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Seeding before registering means getStateStream never hands out an empty subject. The
    // callback may then emit the same type again, and nothing filters out duplicates.
    stateStream.onNext(getNetworkType());
    connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
      @Override
      public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        stateStream.onNext(typeOf(capabilities));
      }

      @Override
      public void onLost(Network network) {
        // A lost default network maps straight to NO_NETWORK. A later capabilities callback
        // replaces that value.
        stateStream.onNext(NetworkType.NO_NETWORK);
      }
    });
  }

  @Override
  public BehaviorSubject<NetworkType> getStateStream() {
    return stateStream;
  }

  @Override
  public NetworkType getNetworkType() {
    // With no active network the capabilities can be null, which typeOf maps to NO_NETWORK.
    return typeOf(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()));
  }

  private static NetworkType typeOf(NetworkCapabilities capabilities) {
    if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
      return NetworkType.NO_NETWORK;
    }
    // Any transport other than Wi-Fi is reported as MOBILE_DATA. For example, an Ethernet network
    // with internet gives MOBILE_DATA.
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? NetworkType.WIFI : NetworkType.MOBILE_DATA;
  }
}
