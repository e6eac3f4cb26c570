/*
 * Round-trips a Parcelable through raw bytes, recycling each pooled Parcel after use.
 */
package app.collections

import android.os.Parcel
import android.os.Parcelable

fun Parcelable.toBytes(): ByteArray {
    val parcel = Parcel.obtain()
    this.writeToParcel(parcel, 0)
    val bytes = parcel.marshall()
    parcel.recycle()
    return bytes
}

private fun obtainParcel(bytes: ByteArray): Parcel {
    val parcel = Parcel.obtain()
    parcel.unmarshall(bytes, 0, bytes.size)
    // unmarshall leaves the position at the end of the data, so the Parcel is rewound before the
    // creator reads it.
    parcel.setDataPosition(0)
    return parcel
}

fun <T> ByteArray.fromBytes(creator: Parcelable.Creator<T>): T {
    val parcel = obtainParcel(this)
    val result = creator.createFromParcel(parcel)
    parcel.recycle()
    return result
}
