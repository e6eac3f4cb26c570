package blog.selmetec.data.database.dao.symbol

/**
 * Names of the symbol table and its columns, as the generated DAO code writes them.
 */
object Table {
    const val SYMBOLS = "DBSymbol"
}

object Columns {
    const val ID = "id"
    const val NAME = "name"
    const val DESCRIPTION = "description"
    const val IS_SVG = "isSvg"
}

object Assets {
    object Columns {
        const val ID = "id"
        const val ASSET_ID = "assetId"
    }
}
