/*
 * Holds a preset's text styling and placement settings, such as font, position and colors, and
 * builds them from a stored Room entity.
 */
package blog.storybox.android.domain.entities

import blog.storybox.android.data.sources.room.entities.preset.PresetEntity

data class Preset(
    val id: String,
    val name: String,
    val orientation: Orientation? = null,
    val fontName: String? = null,
    val fontSize: String? = null,
    val positionX: Int = 0,
    val positionY: Int = 0,
    val textColor: String? = null,
    val backgroundColor: String? = null,
    val companyId: String? = null,
    val status: String? = null,
) {
    /**
     * Copies each entity field in order. A null entity name becomes an empty string, while the
     * other nullable fields stay null.
     */
    constructor(entity: PresetEntity) : this(
        entity.id,
        entity.name ?: "",
        entity.orientation,
        entity.fontName,
        entity.fontSize,
        entity.positionX,
        entity.positionY,
        entity.textColor,
        entity.backgroundColor,
        entity.companyId,
        entity.status,
    )
}
