/*
 * Exposes connectivity as a BehaviorSubject stream of NetworkType, plus a current-type getter.
 */
package app.connectivity;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public interface NetworkMonitor {

  /**
   * A BehaviorSubject replays its latest NetworkType to each new subscriber.
   */
  BehaviorSubject<NetworkType> getStateStream();

  NetworkType getNetworkType();
}
