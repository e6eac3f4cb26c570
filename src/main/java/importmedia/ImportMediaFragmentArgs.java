/*
 * Reads the import-media screen's navigation arguments out of a Bundle and checks them. fromBundle
 * is the only way to create an instance, and it keeps the single required ImportMediaData value in
 * a map. getData, equals, hashCode and toString all read that map afterwards.
 */
package importmedia;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class ImportMediaFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private ImportMediaFragmentArgs() {
    }

    @SuppressWarnings("unused")
    @NonNull
    public static ImportMediaFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ImportMediaFragmentArgs __outArgs = new ImportMediaFragmentArgs();
        // Points the Bundle at this class's class loader so a Parcelable or Serializable
        // ImportMediaData can be rebuilt with app classes.
        bundle.setClassLoader(ImportMediaFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("data")) {
            // A type check on the declared class; if ImportMediaData is neither Parcelable nor
            // Serializable, every call throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(ImportMediaData.class) || Serializable.class.isAssignableFrom(ImportMediaData.class)) {
                ImportMediaData data = (ImportMediaData) bundle.get("data");
                // A present key holding null is rejected the same way a null argument is.
                if (data == null) {
                    throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
                }
                __outArgs.arguments.put("data", data);
            } else {
                throw new UnsupportedOperationException(ImportMediaData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The data key has no default, so a Bundle without it always throws.
            throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
        }
        return __outArgs;
    }

    @NonNull
    public ImportMediaData getData() {
        return (ImportMediaData) this.arguments.get("data");
    }

    public boolean equals(Object __other) {
        if (this == __other) {
            return true;
        }
        if (__other == null || getClass() != __other.getClass()) {
            return false;
        }
        ImportMediaFragmentArgs that = (ImportMediaFragmentArgs) __other;
        if (this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
            return false;
        }
        if ((getData() != null ? !getData().equals(that.getData()) : that.getData() != null)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // With null data the result is 31; otherwise it is 31 plus the data's hash.
        return 31 + (getData() != null ? getData().hashCode() : 0);
    }

    public String toString() {
        return "ImportMediaFragmentArgs{data=" + getData() + "}";
    }
}
