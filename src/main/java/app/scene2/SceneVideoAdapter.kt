/*
 * Builds SceneVideoViewHolder items and passes itself as their SubjectProvider, so clicks from
 * every item go into one shared subject.
 */
package app.scene2

import android.view.ViewGroup

import io.reactivex.rxjava3.subjects.PublishSubject

import app.binding.list.ItemListAdapter

class SceneVideoAdapter: ItemListAdapter(), SubjectProvider {

  /**
   * Created on first access, then reused for all holders.
   */
  private val clickSubject: PublishSubject<Any> by lazy { PublishSubject.create() }

  override fun getSubject(): PublishSubject<Any> = clickSubject

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
      SceneVideoViewHolder = SceneVideoViewHolder(parent, /* adapterView = */ this)
}
