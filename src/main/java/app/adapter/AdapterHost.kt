package app.adapter

import io.reactivex.rxjava3.subjects.PublishSubject

/** The adapter its item holders send their clicked models to. */
interface AdapterHost {
    val subject: PublishSubject<Any>
}
