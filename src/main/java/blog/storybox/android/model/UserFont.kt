/*
 * Maps a UserFontEntity's id, name and url into a UserFont.
 */
package blog.storybox.android.model

import blog.selmetec.data.entity.resources.UserFontEntity

class UserFont(val id: String?, val name: String?, val url: String?) {
    constructor(entity: UserFontEntity) : this(entity.id, entity.name, entity.url)
}
