/*
 * Reads and holds the two required navigation arguments, an Asset and an Orientation, for the
 * full-screen preview fragment. fromBundle is the only way to build an instance because the
 * constructor is private. It checks each key in turn and throws on the first missing or null
 * value, so a returned instance always holds both entries. The getters cast the map entries back,
 * and equals, hashCode and toString compare and print those two values.
 */
package app.preview2;

import android.os.Bundle;
import android.os.Parcelable;

import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.entity.common.Orientation;

import java.io.Serializable;
import java.util.HashMap;

public class PreviewFullScreenFragmentArgs implements androidx.navigation.NavArgs {
    private final HashMap arguments;

    private PreviewFullScreenFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static PreviewFullScreenFragmentArgs fromBundle(Bundle bundle) {
        PreviewFullScreenFragmentArgs previewFullScreenFragmentArgs = new PreviewFullScreenFragmentArgs();
        // Setting this class's loader lets bundle.get rebuild the app's own Asset and Orientation
        // types from the bundle.
        bundle.setClassLoader(PreviewFullScreenFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("asset")) {
            // This test looks at the classes, not at the value, so it has the same outcome on
            // every call. It fails only if Asset is neither Parcelable nor Serializable.
            if (Parcelable.class.isAssignableFrom(Asset.class) || Serializable.class.isAssignableFrom(Asset.class)) {
                // If this key holds a value of another type, the cast throws ClassCastException.
                Asset asset = (Asset) bundle.get("asset");
                if (asset != null) {
                    previewFullScreenFragmentArgs.arguments.put("asset", asset);
                    if (bundle.containsKey("orientation")) {
                        if (Parcelable.class.isAssignableFrom(Orientation.class) || Serializable.class.isAssignableFrom(Orientation.class)) {
                            Orientation orientation = (Orientation) bundle.get("orientation");
                            if (orientation != null) {
                                previewFullScreenFragmentArgs.arguments.put("orientation", orientation);
                                // Only this path returns, so every instance from fromBundle holds
                                // a non-null asset and orientation. The asset is checked first, so
                                // a bundle that lacks both reports the missing asset.
                                return previewFullScreenFragmentArgs;
                            }
                            throw new IllegalArgumentException("Argument \"orientation\" is marked as non-null but was passed a null value.");
                        }
                        throw new UnsupportedOperationException(Orientation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    throw new IllegalArgumentException("Required argument \"orientation\" is missing and does not have an android:defaultValue");
                }
                throw new IllegalArgumentException("Argument \"asset\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(Asset.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"asset\" is missing and does not have an android:defaultValue");
    }

    public Asset getAsset() {
        return (Asset) this.arguments.get("asset");
    }

    public Orientation getOrientation() {
        return (Orientation) this.arguments.get("orientation");
    }

    public boolean equals(Object obj) {
        boolean result = true;
        if(this == obj) return true;
        if( obj != null && getClass() == obj.getClass()) {
            PreviewFullScreenFragmentArgs previewFullScreenFragmentArgs = (PreviewFullScreenFragmentArgs) obj;
            if (this.arguments.containsKey("asset") != previewFullScreenFragmentArgs.arguments.containsKey("asset")) {
                return false;
            }
            // This is a null-safe comparison: two null assets match, while a null and a non-null
            // asset do not.
            if (getAsset() != null ? !getAsset().equals(previewFullScreenFragmentArgs.getAsset()) : previewFullScreenFragmentArgs.getAsset() != null) {
                return false;
            }
            if (this.arguments.containsKey("orientation") != previewFullScreenFragmentArgs.arguments.containsKey("orientation")) {
                return false;
            }
            if (getOrientation() != null ? !getOrientation().equals(previewFullScreenFragmentArgs.getOrientation()) : previewFullScreenFragmentArgs.getOrientation() != null) {
                result = false;
            }
            return result;
        } else {
            return false;
        }
    }

    public int hashCode() {
        int assetHash;
        int orientationHash = 0;
        if(getAsset() != null) {
            assetHash = getAsset().hashCode();
        } else {
            assetHash = 0;
        }
        // As a worked example, with no asset and no orientation the result is (0 + 31) * 31 = 961
        // plus 0. With asset hash 1 and orientation hash 2 it is 32 * 31 + 2 = 994. Large hashes
        // wrap around in int arithmetic.
        int partial = (assetHash + 31) * 31;
        if (getOrientation() != null) {
            orientationHash = getOrientation().hashCode();
        }
        return partial + orientationHash;
    }

    public String toString() {
        return "PreviewFullScreenFragmentArgs{asset=" + getAsset() + ", orientation=" + getOrientation() + "}";
    }
}
