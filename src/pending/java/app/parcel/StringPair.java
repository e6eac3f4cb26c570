/*
 * A Parcelable pair of two strings that hands storage and parcel reading to ParcelablePair.
 * CREATOR lets Android rebuild instances from a Parcel through the package-private Parcel
 * constructor.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import pair.ParcelablePair;

public final class StringPair extends ParcelablePair {
    public static final Parcelable.Creator<StringPair> CREATOR = new Parcelable.Creator() {
        @Override
        public StringPair createFromParcel(Parcel parcel) {
            return new StringPair(parcel);
        }

        @Override
        public StringPair[] newArray(int size) {
            return new StringPair[size];
        }
    };

    public StringPair(String first, String second) {
        super(first, second);
    }

    StringPair(Parcel parcel) {
        super(parcel);
    }
}
