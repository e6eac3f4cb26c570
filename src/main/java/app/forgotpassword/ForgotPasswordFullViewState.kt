/*
 * Screen state for the forgot-password form, which can be written to and read back from a Parcel;
 * the view model's reducer makes new copies of it.
 */
package app.forgotpassword

import android.os.Parcel
import android.os.Parcelable

data class ForgotPasswordFullViewState(val error: Throwable? = null,
                                       val email: String = "",
                                       val enableSend: Boolean = false) : Parcelable {

	/**
	 * Field order here must match the reads in createFromParcel: error, then email, then
	 * enableSend as 1 or 0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeSerializable(error)
		parcel.writeString(email)
		parcel.writeInt(if (enableSend) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ForgotPasswordFullViewState> {
			override fun createFromParcel(parcel: Parcel): ForgotPasswordFullViewState {
				return ForgotPasswordFullViewState(
						parcel.readSerializable() as Throwable?,
						parcel.readString()!!,
						parcel.readInt() != 0)
			}

			override fun newArray(size: Int): Array<ForgotPasswordFullViewState?> {
				return arrayOfNulls(size)
			}
		}
	}
}
