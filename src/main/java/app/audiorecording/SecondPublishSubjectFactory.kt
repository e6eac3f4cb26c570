/*
 * Returns a newly created PublishSubject on every invoke, the same way PublishSubjectFactory does.
 */
package app.audiorecording

import io.reactivex.rxjava3.subjects.PublishSubject

internal object SecondPublishSubjectFactory : () -> PublishSubject<Any> {
  override fun invoke(): PublishSubject<Any> = PublishSubject.create()
}
