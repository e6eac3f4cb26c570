package app.feed

import android.os.Parcelable
import blog.selmetec.data.cdm.asset.Lut
import kotlinx.parcelize.Parcelize

/** A row of the LUT list: a LUT (none for the "no filter" row) and whether the scene has it picked. */
@Parcelize
data class LutItem(val lut: Lut?, val selected: Boolean) : Parcelable
