package blog.storybox.android.domain.entities.api

import blog.storybox.android.data.sources.room.entities.textbackgroundcolor.TextBackgroundColorEntity
import com.google.gson.annotations.SerializedName

data class TextBackgroundColor(
    @SerializedName("color") val color: String?,
    @SerializedName("id") val id: String?
) {
    constructor(entity: TextBackgroundColorEntity) : this(entity.color, entity.id)
}
