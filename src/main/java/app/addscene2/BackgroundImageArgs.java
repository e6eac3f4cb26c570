/*
 * Reads the navigation argument "data" out of a Bundle into an immutable holder and exposes it as
 * a BackgroundImageData. The private constructor leaves fromBundle as the only way to build one.
 * fromBundle stores the value only when it is present and non-null, so getData never returns null
 * on an instance it made. equals, hashCode and toString all read the value through getData.
 */
package app.addscene2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import blog.selmetec.android.features.main.projects.addscene.backroundimage.BackgroundImageData;

import java.io.Serializable;
import java.util.HashMap;

public class BackgroundImageArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private BackgroundImageArgs() {
    }

    /**
     * Fails fast: a missing key or a null value throws IllegalArgumentException, and a value of
     * another type throws ClassCastException at the cast.
     */
    public static BackgroundImageArgs fromBundle(Bundle bundle) {
        BackgroundImageArgs __result = new BackgroundImageArgs();
        // Set before reading so the Bundle can unparcel app-defined classes such as
        // BackgroundImageData.
        bundle.setClassLoader(BackgroundImageArgs.class.getClassLoader());
        if (bundle.containsKey("data")) {
            BackgroundImageData data;
            if (Parcelable.class.isAssignableFrom(BackgroundImageData.class) || Serializable.class.isAssignableFrom(BackgroundImageData.class)) {
                data = (BackgroundImageData) bundle.get("data");
            } else {
                throw new UnsupportedOperationException(BackgroundImageData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            } else {
                __result.arguments.put("data", data);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public BackgroundImageData getData() {
        return (BackgroundImageData) arguments.get("data");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BackgroundImageArgs that = (BackgroundImageArgs) object;
        if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
            return false;
        }
        return getData() != null ? getData().equals(that.getData()) : that.getData() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For stored data d this gives 31 + d.hashCode(), computed in int arithmetic that wraps on
        // overflow.
        result = 31 * result + (getData() != null ? getData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BackgroundImageFragmentArgs{" + "data=" + getData() + "}";
    }
}
