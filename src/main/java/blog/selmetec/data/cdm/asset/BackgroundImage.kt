/*
 * Holds a background image's id, optional description and name, orientation and optional Asset,
 * built either from a database record or from a Parcel. The secondary constructor copies the
 * fields of the record's dbBackgroundImage and wraps its asset, when there is one, in an Asset.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, with
 * an int presence marker written before the asset.
 */
package blog.selmetec.data.cdm.asset

import android.os.Parcel
import android.os.Parcelable

import blog.selmetec.data.entity.common.Orientation

/**
 * Data representation of a background image.
 *
 * @property id [String]
 * @property description [String]?
 * @property name [String]?
 * @property orientation [Orientation]
 * @property asset [Asset]?
 */
data class BackgroundImage(
  val id: String,
  val description: String?,
  val name: String?,
  val orientation: Orientation,
  val asset: Asset?,
) : Parcelable {

  /**
   * Create a [BackgroundImage] from a database BackgroundImage {@see BackgroundImage}.
   *
   * @param backgroundImage [backgroundImage]
   */
  constructor(backgroundImage: blog.selmetec.data.database.dao.backgroundImage.BackgroundImage) : this(
    id = backgroundImage.dbBackgroundImage.id,
    description = backgroundImage.dbBackgroundImage.description,
    name = backgroundImage.dbBackgroundImage.name,
    orientation = backgroundImage.dbBackgroundImage.orientation,
    asset = backgroundImage.asset?.let { asset -> Asset(asset = asset) },
  )

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      writeString(id)
      writeString(description)
      writeString(name)
      // Orientation is stored as its enum constant name, and createFromParcel turns it back with
      // valueOf, which throws for a name no constant has.
      writeString(orientation.name)
      // Writes 1 and then the asset's own fields, or just 0, so the reader knows whether to parse
      // an Asset.
      asset?.also { data ->
        writeInt(1)
        data.writeToParcel(parcel = this, flags = flags)
      } ?: writeInt(0)
    }
  }

  companion object CREATOR : Parcelable.Creator<BackgroundImage> {
    override fun createFromParcel(parcel: Parcel): BackgroundImage {
      return BackgroundImage(
        id = parcel.readString()!!,
        description = parcel.readString(),
        name = parcel.readString(),
        orientation = Orientation.valueOf(value = parcel.readString()!!),
        asset = parcel
          .let { parcelable ->
            when (parcelable.readInt()) {
              // Only a 0 marker gives a null asset; any other value reads an Asset from the
              // parcel.
              0 -> null
              else -> Asset.CREATOR.createFromParcel(parcelable)
            }
          },
      )
    }

    override fun newArray(size: Int): Array<BackgroundImage?> {
      return arrayOfNulls(size)
    }
  }
}
