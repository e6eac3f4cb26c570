/*
 * Accepts ListItemModel items whose title equals the sceneId given at construction; any other item
 * type fails the cast.
 */
package app.fenvotra

import app.listitem.ListItemModel
import io.reactivex.rxjava3.functions.Predicate

class SceneIdPredicate(private val sceneId: Int) : Predicate<Any> {

    override fun test(o: Any): Boolean {
        return matchesSceneId(o as ListItemModel)
    }

    fun matchesSceneId(it: ListItemModel) = it.title == sceneId
}
