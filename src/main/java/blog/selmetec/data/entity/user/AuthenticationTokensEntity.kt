/*
 * Holds an access token, its validity in seconds, a refresh token and a collaboration token, and
 * writes them into an Android Parcel by hand. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order (string, long, string, string), because Parcel reads are
 * positional.
 */
package blog.selmetec.data.entity.user

import android.os.Parcel
import android.os.Parcelable

data class AuthenticationTokensEntity(
    val accessToken: String,
    val accessTokenValidityInSeconds: Long,
    val refreshToken: String,
    val collaborationToken: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        dest.writeLong(accessTokenValidityInSeconds)
        dest.writeString(refreshToken)
        dest.writeString(collaborationToken)
    }

    class Creator : Parcelable.Creator<AuthenticationTokensEntity> {
        /**
         * The !! assertions throw on a null string, so a parcel that writeToParcel did not produce
         * fails here instead of yielding an entity with missing tokens.
         */
        override fun createFromParcel(parcel: Parcel): AuthenticationTokensEntity {
            return AuthenticationTokensEntity(
                accessToken = parcel.readString()!!,
                accessTokenValidityInSeconds = parcel.readLong(),
                refreshToken = parcel.readString()!!,
                collaborationToken = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<AuthenticationTokensEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticationTokensEntity> = Creator()
    }
}
