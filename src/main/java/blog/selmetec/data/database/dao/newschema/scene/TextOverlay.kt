/*
 * Pairs a stored text overlay row with its font, which is null when absent.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.database.dao.fonts.Font

class TextOverlay(
    val textOverlay: DBTextOverlay,
    val font: Font?
)
