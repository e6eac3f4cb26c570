package app.fonts

import blog.selmetec.data.cdm.asset.Font
import blog.selmetec.data.entity.resources.UserFontEntity
import io.reactivex.rxjava3.core.Single

/**
 * The company's fonts stored on the device (FontRepository is the Room one). The code names the
 * package "fonts"; a top-level "fonts" folder of classes hides Robolectric's system fonts (it looks
 * them up as the class path resource "fonts/"), so the two classes stand in app.fonts.
 */
interface FontsRepository {
    fun insertFonts(fonts: List<UserFontEntity>): Single<Unit>

    fun getFonts(): Single<List<Font>>
}
