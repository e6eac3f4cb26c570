package blog.storybox.android.domain.entities.api

import blog.storybox.android.data.sources.room.entities.textcolor.TextColorEntity
import com.google.gson.annotations.SerializedName

data class TextColor(
    @SerializedName("color") val color: String?,
    @SerializedName("id") val id: String?
) {
    /**
     * Copies color and id from the stored entity unchanged.
     */
    constructor(entity: TextColorEntity) : this(entity.color, entity.id)
}
