/*
 * Each call creates a new RxJava subject. A PublishSubject emits only to current subscribers,
 * while a BehaviorSubject replays its latest item to each new subscriber.
 */
package di2

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class SubjectModule {

    fun providePublishSubject(): PublishSubject<Any> {
        return PublishSubject.create()
    }

    fun provideBehaviorSubject(): BehaviorSubject<Any> {
        return BehaviorSubject.create()
    }
}
