/*
 * RxJava predicate that keeps ListItemModel values whose title equals sceneId; any other input
 * type throws ClassCastException.
 */
package app.project.actions

import app.listitem.ListItemModel
import io.reactivex.rxjava3.functions.Predicate

class SceneIdFilter(private val sceneId: Int) : Predicate<Any> {
  override fun test(t: Any): Boolean = matches(t as ListItemModel)

  fun matches(it: ListItemModel) = it.title == sceneId
}
