package blog.selmetec.data.database.dao.textbackgroundcolors

/**
 * Names of the text background colour table and its columns, as the generated DAO code writes them.
 */
object Table {
    const val TEXT_BACKGROUND_COLORS = "DBTextBackgroundColor"
}

object Columns {
    const val ID = "id"
    const val TEXT_COLOR = "color"
}
