/*
 * Declares a source of connectivity changes as an RxJava Observable stream.
 */
package app.download.auth;

import io.reactivex.rxjava3.core.Observable;

public interface ConnectivityObserver {

  Observable getConnectivity();

}
