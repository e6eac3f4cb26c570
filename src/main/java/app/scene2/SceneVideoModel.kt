/*
 * Parcelable list item pairing scene content with a selection flag and shot number; its id
 * defaults to the content's id.
 */
package app.scene2

import blog.selmetec.data.cdm.project.scene.SceneContent

import kotlinx.parcelize.Parcelize

import app.binding.list.ParcelableIdentifiable

@Parcelize
data class SceneVideoModel(
  val sceneContent: SceneContent,
  val selected: Boolean,
  val shotNumber: Int,
  private val id: String = sceneContent.id
) : ParcelableIdentifiable {
  override fun getId(): String = id
}
