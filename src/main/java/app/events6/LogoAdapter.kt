/*
 * Supplies list rows as LogoViewHolder instances and gives each holder this adapter as its
 * EventSubjects, so clicks from every row flow into the three subjects kept here.
 */
package app.events6

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

class LogoAdapter : ItemListAdapter(),
        EventSubjects {

    private val selectSubject: PublishSubject<Any> by lazy { PublishSubject.create() }
    private val fullScreenSubject: PublishSubject<Any> by lazy { PublishSubject.create() }
    private val assetSubject: PublishSubject<Any> by lazy { PublishSubject.create() }
    /**
     * Each accessor returns the same lazily created subject on every call, so all rows emit into
     * one shared stream per event kind.
     */
    override fun openSubject(): PublishSubject<Any> = selectSubject
    override fun closeSubject(): PublishSubject<Any> = assetSubject
    override fun resultSubject(): PublishSubject<Any> = fullScreenSubject
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoViewHolder {
        return LogoViewHolder(parent, this)
    }
}
