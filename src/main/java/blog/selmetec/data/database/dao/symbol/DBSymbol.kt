/*
 * Room row for the symbols table, built from a downloaded SymbolEntity by the secondary
 * constructor. The asset-id column links a row to a stored asset. The constructor leaves it null,
 * and SymbolDao.insertAllList fills it in before insertion.
 */
package blog.selmetec.data.database.dao.symbol

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.collections.UrlFileNames
import blog.selmetec.data.entity.resources.SymbolEntity
import java.util.UUID

@Entity(tableName = Table.SYMBOLS)
data class DBSymbol(
    @PrimaryKey
    @ColumnInfo(name = Columns.ID)
    val id: String,

    @ColumnInfo(name = Columns.NAME)
    val name: String,

    @ColumnInfo(name = Columns.DESCRIPTION)
    val description: String?,

    @ColumnInfo(name = Columns.IS_SVG)
    val isSvg: Boolean,

    @ColumnInfo(name = Assets.Columns.ASSET_ID)
    val assetId: UUID?
) {
    /**
     * isSvg is true only when the file name taken from the symbol URL contains ".svg". A null file
     * name gives false.
     */
    constructor(symbol: SymbolEntity) : this(
        id = symbol.id,
        name = symbol.name,
        description = symbol.description,
        isSvg = UrlFileNames.fileName(symbol.url)?.contains(".svg") ?: false,
        assetId = null
    )
}
