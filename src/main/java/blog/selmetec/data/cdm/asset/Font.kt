/*
 * Holds a font's id, name and optional Asset, built from a database font record or a Parcel, and
 * can load an Android Typeface from the asset's local file. writeToParcel and createFromParcel
 * share one field order: id, name, then an int marker followed by the asset's fields when the
 * marker is 1.
 */
package blog.selmetec.data.cdm.asset

import logging.Logger

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable

import blog.selmetec.data.database.dao.asset.SyncStatusType

/**
 * Data representation of a font.
 *
 * @property id [String]
 * @property name [String]
 * @property asset [Asset]?
 */
data class Font(
  val id: String,
  val name: String,
  val asset: Asset?,
) : Parcelable {

  /**
   * Create a [Font] from database Font {@see dbFont}
   *
   * @param font [dbFont]
   */
  constructor(font: blog.selmetec.data.database.dao.fonts.Font) : this(
    id = font.dbFont.id,
    name = font.dbFont.name,
    asset = font.asset?.let { asset -> Asset(asset = asset) },
  )

  /**
   * Extract the typeface from a Font.
   *
   * @return [Typeface]
   */
  fun getTypeface(): Typeface? {
    // Returns null unless an asset exists and its downloadStatusType is COMPLETED, so a file that
    // has not finished syncing is not opened.
    return asset?.takeIf { data -> data.downloadStatusType == SyncStatusType.COMPLETED }
      ?.let {
        // Exceptions from createFromFile are logged and turned into a null result instead of being
        // thrown to the caller.
        runCatching {
          Typeface.createFromFile(asset!!.localFile)
        }.onFailure {
          Logger.error(it)
        }.getOrNull()
      }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      writeString(id)
      writeString(name)
      asset?.also { data ->
        writeInt(1)
        data.writeToParcel(parcel = this, flags = flags)
      } ?: writeInt(0)
    }
  }

  companion object CREATOR : Parcelable.Creator<Font> {
    override fun createFromParcel(parcel: Parcel): Font {
      return Font(
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        asset = parcel
          .let { parcelable ->
            when (parcelable.readInt()) {
              // A 0 marker means no asset was written; any other value reads one.
              0 -> null
              else -> Asset.CREATOR.createFromParcel(parcelable)
            }
          },
      )
    }

    override fun newArray(size: Int): Array<Font?> {
      return arrayOfNulls(size)
    }
  }
}
