/*
 * Wraps a BSON object id as its hex string so it can travel in an Android Parcel. Only that string
 * is written and read back, and objectId builds a new BsonObjectId from it on every access.
 */
package blog.selmetec.data.common

import android.os.Parcel
import android.os.Parcelable
import org.mongodb.kbson.BsonObjectId

data class ObjectIdParcelable (val hexString: String) : Parcelable {
    /**
     * With no argument, a newly generated BsonObjectId is used.
     */
    constructor(objectId: BsonObjectId = BsonObjectId())
            : this(objectId.toHexString())

    constructor(byteArray: ByteArray)
            : this(BsonObjectId(byteArray))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, mode: Int) {
        out.writeString(hexString)
    }

    fun toBsonObjectId() = BsonObjectId(hexString)

    val objectId: BsonObjectId
        get() = toBsonObjectId()

    companion object CREATOR : Parcelable.Creator<ObjectIdParcelable> {
        override fun createFromParcel(parcel: Parcel): ObjectIdParcelable {
            // Fails if the parcel holds a null string.
            return ObjectIdParcelable(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ObjectIdParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
