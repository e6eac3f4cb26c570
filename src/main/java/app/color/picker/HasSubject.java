/*
 * Exposes a PublishSubject that callers can push events into or observe.
 */
package app.color.picker;

import io.reactivex.rxjava3.subjects.PublishSubject;

public interface HasSubject {

  PublishSubject getSubject();

}
