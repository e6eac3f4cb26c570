/*
 * Holds one PublishSubject per instance; every getSubject call returns that same shared subject.
 */
package app.events5

import io.reactivex.rxjava3.subjects.PublishSubject

class PublishSubjectProvider : SubjectHolder {
    private val subject: PublishSubject<Any> = PublishSubject.create<Any>()

    override fun getSubject(): PublishSubject<Any> = subject
}
