/*
 * Maps a list item to the Scene held in its parcelable data; a payload of any other type makes the
 * cast fail.
 */
package blog.selmetec.android.features.main.projects.project

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function
import app.listitem.ListItemModel

object ProjectFragmentSceneMapper : Function<ListItemModel, Scene> {
  override fun apply(it: ListItemModel) =
      it.parcelableData as Scene

}
