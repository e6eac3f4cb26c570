/*
 * Declares one method returning a raw, untyped RxJava Observable.
 */
package app.data.stream;

import io.reactivex.rxjava3.core.Observable;

public interface ObservableProvider {
    Observable observe();
}
