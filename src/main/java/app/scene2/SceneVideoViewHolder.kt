/*
 * Item holder that binds itself as the layout's view model and pushes its bound SceneVideoModel
 * into the provider's subject on each click.
 */
package app.scene2

import android.view.ViewGroup

import com.jakewharton.rxbinding4.view.clicks

import blog.selmetec.android.R
import app.binding.list.BindingItemViewHolder
import app.databinding.TextCardBinding

class SceneVideoViewHolder(
  parent: ViewGroup, adapterView: SubjectProvider
): BindingItemViewHolder(parent, R.layout.scene_video_item, adapterView) {

  /**
   * The scene_video_item layout must yield a TextCardBinding, or this cast throws.
   */
  init {
    (viewDataBinding as TextCardBinding).setViewModel(this)
    // Emit the bound model whenever the item view is clicked
    itemView.clicks().map { data as SceneVideoModel }.subscribe(adapterView.subject)
  }
}
