package app.events5

import io.reactivex.rxjava3.subjects.PublishSubject

class PublishSubjectProvider : SubjectHolder {
    /**
     * Emits only to current subscribers; earlier values are not replayed.
     */
    override val subject: PublishSubject<Any> = PublishSubject.create<Any>()
}
