package app.binding.list;

import android.os.Parcelable;

/**
 * Joins Identifiable and Parcelable, adding no members of its own.
 */
public interface ParcelableIdentifiable extends Identifiable, Parcelable {
}
