package app.scene.model

import app.binding.list.ParcelableIdentifiable
import kotlinx.parcelize.Parcelize

/** The row of a scene's text overlay in the project's scene list. */
@Parcelize
class TextOverlayItem(private val modelId: String) : ParcelableIdentifiable {
    override fun getId(): Any = modelId
}
