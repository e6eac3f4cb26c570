/*
 * Creates scene-selection view holders and shares one lazily created subject into which each
 * holder publishes its item's model on click.
 */
package app.events4

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

class SelectSceneAdapter : ItemListAdapter(), PublishSubjectHolder {

    private val clickSubject: PublishSubject<Any> by lazy {
        PublishSubject.create<Any>()
    }

    override fun getSubject(): PublishSubject<Any> = clickSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectSceneViewHolder =
            SelectSceneViewHolder(parent, this)
}
