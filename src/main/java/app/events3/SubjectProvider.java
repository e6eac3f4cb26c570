/*
 * Gives callers an RxJava PublishSubject, which emits only items sent after subscribing.
 */
package app.events3;

import io.reactivex.rxjava3.subjects.PublishSubject;

public interface SubjectProvider
{
    PublishSubject getSubject();
}
