/*
 * Navigation arguments for the virtual background screen, read from a Bundle by fromBundle and
 * held in a map under the keys request_id and data. The constructor is private, so fromBundle is
 * the only way to build an instance, and it throws unless both keys are present and data is
 * non-null. Getters cast the map entries back to their types, and equals, hashCode and toString
 * are all built from both values.
 */
package app.ui.virtualbackground;

import android.os.Bundle;
import android.os.Parcelable;

import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundData;

import java.io.Serializable;
import java.util.HashMap;

public class VirtualBackgroundFragmentArgs implements androidx.navigation.NavArgs {
	private final HashMap values = new HashMap();

	private VirtualBackgroundFragmentArgs() {
	}

	@SuppressWarnings("unchecked")
	public static VirtualBackgroundFragmentArgs fromBundle(Bundle bundle) {
		VirtualBackgroundFragmentArgs __result = new VirtualBackgroundFragmentArgs();
		// Sets the class loader before reading so the bundle can unparcel the custom
		// VirtualBackgroundData class.
		bundle.setClassLoader(VirtualBackgroundFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("request_id")) {
			int requestId = bundle.getInt("request_id");
			__result.values.put("request_id", Integer.valueOf(requestId));
		} else {
			throw new IllegalArgumentException("Required argument \"request_id\" is missing and does not have an android:defaultValue");
		}

		if (bundle.containsKey("data")) {
			// Fails fast with UnsupportedOperationException when VirtualBackgroundData implements
			// neither Parcelable nor Serializable.
			if (!Parcelable.class.isAssignableFrom(VirtualBackgroundData.class) && !Serializable.class.isAssignableFrom(VirtualBackgroundData.class)) {
				throw new UnsupportedOperationException(VirtualBackgroundData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}

			VirtualBackgroundData data = (VirtualBackgroundData) bundle.get("data");
			if (data == null) {
				throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
			}

			__result.values.put("data", data);
		} else {
			throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
		}

		return __result;
	}

	public VirtualBackgroundData getData() {
		return values.get("data") != null ? (VirtualBackgroundData) values.get("data") : null;
	}

	public int getRequestId() {
		// Unboxes the stored Integer; fromBundle always stores one, so this never unboxes null.
		return ((Integer) values.get("request_id"));
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (object != null && this.getClass() == object.getClass()) {
			VirtualBackgroundFragmentArgs that = (VirtualBackgroundFragmentArgs) object;
			if (values.containsKey("request_id") != that.values.containsKey("request_id")) {
				return false;
			} else if (this.getRequestId() != that.getRequestId()) {
				return false;
			} else if (values.containsKey("data") != that.values.containsKey("data")) {
				return false;
			} else {
				// Data is compared with equals when present, and two null data values count as
				// equal.
				if (this.getData() != null) {
					if (!getData().equals(that.getData())) {
						return false;
					}
				} else if (that.getData() != null) {
					return false;
				}

				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		int result = 1;
		// Example: request id 7 with null data gives 31 * (31 * 1 + 7) + 0 = 1178.
		result = 31 * result + this.getRequestId();
		result = 31 * result + (this.getData() != null ? this.getData().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "VirtualBackgroundFragmentArgs{requestId=" + this.getRequestId() + ", data=" + this.getData() + "}";
	}
}
