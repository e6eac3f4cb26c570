/*
 * Describes one part of a multipart upload: its presigned URL, part number, asset UUID and an
 * optional eTag. It can be built from the stored database row and sent as a Parcelable.
 * getExpirationDate works out when the presigned URL stops being valid by reading the signing
 * start time and the lifetime from the URL's query parameters.
 */
package blog.selmetec.data.cdm.asset

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.database.dao.upload.DBUploadRequest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID

data class UploadRequest(val url: String, val partNumber: Int, val assetId: UUID, val eTag: String? = null) : Parcelable {

    constructor(videoUploadRequest: DBUploadRequest) : this(
        videoUploadRequest.url,
        videoUploadRequest.partNumber,
        videoUploadRequest.assetId,
        videoUploadRequest.eTag)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(partNumber)
        // The UUID is written as a Serializable, so createFromParcel casts it back to UUID.
        parcel.writeSerializable(assetId)
        parcel.writeString(eTag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadRequest> {
        override fun createFromParcel(parcel: Parcel): UploadRequest {
            return UploadRequest(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readSerializable() as UUID,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<UploadRequest?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * parse throws ParseException when the X-Amz-Date value does not fit the pattern.
     */
    @Throws(ParseException::class)
    fun getExpirationDate(): Date {
        val uri = Uri.parse(url)
        // The expiry is a count of seconds, so X-Amz-Expires=3600 pushes the result one hour past
        // the start time.
        val expireIn = uri.getQueryParameter("X-Amz-Expires")
        val expireDuration =
                if (expireIn != null) Integer.parseInt(expireIn) else 0
        val startDate = uri.getQueryParameter("X-Amz-Date")
        val dateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'")
        // The trailing Z is only a literal in the pattern, so UTC has to be set here or the time
        // would be read in the device's zone.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val cal = Calendar.getInstance()
        cal.time = dateFormat.parse(startDate)
        cal.add(Calendar.SECOND, expireDuration)
        return cal.time
    }
}
