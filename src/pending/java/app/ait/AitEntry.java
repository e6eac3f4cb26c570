/*
 * Media3 metadata entry pairing an integer control code with a URL string; it is parcelable, so it
 * can travel inside a Metadata object.
 */
package app.ait;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.Metadata;

import y0.a_2;

public final class AitEntry implements Metadata.Entry {
    public static final Parcelable.Creator<AitEntry> CREATOR = new Parcelable.Creator() {
        @Override
        public AitEntry createFromParcel(Parcel parcel) {
            String str = (String) a_2.e(parcel.readString());
            int readInt = parcel.readInt();
            return new AitEntry(readInt, str);
        }

        @Override
        public AitEntry[] newArray(int size) {
            return new AitEntry[size];
        }
    };
    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    /**
     * Reports no special parcel contents, so the flags value is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Ait(controlCode=" + controlCode + ",url=" + url + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order is url, then controlCode; createFromParcel reads a string and then an int in
        // that same order, so both sides must change together.
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
