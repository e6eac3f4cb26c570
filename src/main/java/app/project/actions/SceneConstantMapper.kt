/*
 * Replaces every ItemState with the scene captured at construction, so downstream sees that scene
 * rather than the item.
 */
package app.project.actions

import app.state2.ItemState
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class SceneConstantMapper(private val scene: Scene) :
        Function<ItemState, Scene> {
    override fun apply(o: ItemState): Scene {
        return returnScene(o)
    }

    fun returnScene(item: ItemState): Scene {
        return scene
    }
}
