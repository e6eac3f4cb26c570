package app.background.list

import io.reactivex.rxjava3.subjects.PublishSubject

/** The background list's click subject, which each BackgroundViewHolder feeds (BackgroundAdapter implements it). */
interface ClickSource {
    fun getClickSubject(): PublishSubject<VirtualBackgroundModel>
}
