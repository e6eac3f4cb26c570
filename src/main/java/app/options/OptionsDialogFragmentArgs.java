/*
 * Parses two required navigation arguments from a Bundle into a map: an int under request_id and a
 * non-null OptionData under data. Instances are built only through fromBundle, which throws
 * IllegalArgumentException when either key is missing or data is null, so every instance holds
 * both values. The getters cast the stored values back, and equals, hashCode and toString are
 * built from both.
 */
package app.options;

import android.os.Bundle;
import android.os.Parcelable;

import blog.selmetec.android.features.options.OptionData;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class OptionsDialogFragmentArgs implements NavArgs {
    private final HashMap arguments;

    @SuppressWarnings("unchecked")
    private OptionsDialogFragmentArgs() {
        arguments = new HashMap();
    }

    @SuppressWarnings("unchecked")
    public static OptionsDialogFragmentArgs fromBundle(Bundle bundle) {
        OptionsDialogFragmentArgs __result = new OptionsDialogFragmentArgs();
        // Sets this class's loader first, so the OptionData value can be unmarshalled from the
        // bundle.
        bundle.setClassLoader(OptionsDialogFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("request_id")) {
            int requestId;
            // Boxed into the map as an Integer. getRequestId unboxes it and never meets null,
            // because fromBundle stores this key before returning.
            requestId = bundle.getInt("request_id");
            __result.arguments.put("request_id", requestId);
        } else {
            throw new IllegalArgumentException("Required argument \"request_id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("data")) {
            if (Parcelable.class.isAssignableFrom(OptionData.class) || Serializable.class.isAssignableFrom(OptionData.class)) {
                OptionData data = (OptionData) bundle.get("data");
                // Unlike request_id, data is also rejected when the key is present but holds null.
                if (data == null) {
                    throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("data", data);
            } else {
                throw new UnsupportedOperationException(OptionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public OptionData getData() {
        return (OptionData) arguments.get("data");
    }

    @SuppressWarnings("unchecked")
    public int getRequestId() {
        return (int) arguments.get("request_id");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        OptionsDialogFragmentArgs that = (OptionsDialogFragmentArgs) object;
        if (arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
            return false;
        }
        // Request ids are compared as plain ints, and data then uses a null-safe equals, so two
        // null values would match.
        if (getRequestId() != that.getRequestId()) {
            return false;
        }
        if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
            return false;
        }
        if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: request id 7 and data hashing to 100 give (31 * 1 + 7) * 31 + 100 = 38 * 31 +
        // 100 = 1278.
        result = 31 * result + getRequestId();
        result = 31 * result + (getData() != null ? getData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints as OptionsDialogFragmentArgs{requestId=7, data=...}, with data rendered by its
        // own toString.
        return "OptionsDialogFragmentArgs{" +
                "requestId=" + getRequestId() +
                ", data=" + getData() +
                "}";
    }
}
