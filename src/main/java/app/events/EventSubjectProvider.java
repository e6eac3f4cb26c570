/*
 * Single-method contract for handing out a PublishSubject that callers can both emit to and
 * subscribe on.
 */
package app.events;

import io.reactivex.rxjava3.subjects.PublishSubject;

public interface EventSubjectProvider {
    PublishSubject getSubject();
}
