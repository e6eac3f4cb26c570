/*
 * Holds a logo's id, context, optional description, orientation, reference string, primary flag
 * and optional Asset, filled from a database logo record or from a Parcel. The database
 * constructor maps dbLogo.isPrimary to primary and wraps the record's asset when present.
 * writeToParcel and createFromParcel must keep the same field order; changing one without the
 * other misreads every later field.
 */
package blog.selmetec.data.cdm.asset

import android.os.Parcel
import android.os.Parcelable

import blog.selmetec.data.entity.common.Orientation

/**
 * Data representation of a logo.
 *
 * @property id [String]
 * @property context [String]
 * @property description [String]?
 * @property orientation [Orientation]
 * @property provideReference [String]
 * @property primary [Boolean]
 * @property asset [Asset]?
 */
data class Logo(
  val id: String,
  val context: String,
  val description: String?,
  val orientation: Orientation,
  val provideReference: String,
  val primary: Boolean,
  val asset: Asset?,
) : Parcelable {

  /**
   * Create a [Logo] from a database Logo {@see Logo}.
   */
  constructor(logo: blog.selmetec.data.database.dao.logo.Logo) : this(
    id = logo.dbLogo.id,
    context = logo.dbLogo.context,
    description = logo.dbLogo.description,
    orientation = logo.dbLogo.orientation,
    provideReference = logo.dbLogo.provideReference,
    primary = logo.dbLogo.isPrimary,
    asset = logo.asset?.let { asset -> Asset(asset = asset) },
  )

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      writeString(id)
      writeString(context)
      writeString(description)
      // Orientation travels as its constant name and is restored with valueOf, which throws for a
      // name that no constant has.
      writeString(orientation.name)
      writeString(provideReference)
      // primary is written as 1 or 0; the reader treats any non-zero int as true.
      writeInt(if (primary) 1 else 0)
      // The 1 or 0 marker tells createFromParcel whether asset fields follow.
      asset?.also { data ->
        writeInt(1)
        data.writeToParcel(parcel = this, flags = flags)
      } ?: writeInt(0)
    }
  }

  companion object CREATOR : Parcelable.Creator<Logo> {
    override fun createFromParcel(parcel: Parcel): Logo {
      return Logo(
        id = parcel.readString()!!,
        context = parcel.readString()!!,
        description = parcel.readString(),
        orientation = Orientation.valueOf(value = parcel.readString()!!),
        provideReference = parcel.readString()!!,
        primary = parcel.readInt() != 0,
        asset = parcel
          .let { parcelable ->
            when (parcelable.readInt()) {
              0 -> null
              else -> Asset.CREATOR.createFromParcel(parcelable)
            }
          },
      )
    }

    override fun newArray(size: Int): Array<Logo?> {
      return arrayOfNulls(size)
    }
  }
}
