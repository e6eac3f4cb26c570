/*
 * Builds two navigation actions to bottom sheets: an options sheet taking BottomSheetOptionData
 * and an input sheet taking InputBottomSheetDialogModel. Each keeps an int request code under
 * request_id and its non-null model under data in a map, and writes both into a fresh Bundle when
 * getArguments is called. Request code, model and action id all take part in equals and hashCode.
 * The two action classes follow the same pattern and differ only in the model type, the action id
 * and the getter name.
 */
package app.preview;

import android.os.Bundle;
import android.os.Parcelable;

import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData;
import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogModel;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import app.injection.ViewIds;

public abstract class BottomSheetDirections {

	/**
	 * The action constructors are private, so code outside this class obtains actions only through
	 * these factories.
	 */
	public static ActionToBottomSheetOptions toBottomSheetOptions(
			int requestCode,
			BottomSheetOptionData data
	) {
		return new ActionToBottomSheetOptions(requestCode, data);
	}

	public static ActionToInputBottomSheet toInputBottomSheet(
			int requestCode,
			InputBottomSheetDialogModel data
	) {
		return new ActionToInputBottomSheet(requestCode, data);
	}

	public static class ActionToBottomSheetOptions implements NavDirections {

		private final HashMap arguments = new HashMap();

		private ActionToBottomSheetOptions(
				int requestCode,
				BottomSheetOptionData data
		) {
			this.arguments.put("request_id", requestCode);
			if (data == null) {
				throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("data", data);
		}

		@Override
		public int getActionId() {
			return ViewIds.actionRenderPreviewFragmentToBottomSheetOptionsDialogFragment;
		}

		@Override
		public Bundle getArguments() {
			Bundle __result = new Bundle();
			if (arguments.containsKey("request_id")) {
				__result.putInt("request_id", (int) arguments.get("request_id"));
			}
			if (arguments.containsKey("data")) {
				BottomSheetOptionData data = (BottomSheetOptionData) arguments.get("data");
				// Uses putParcelable when the declared model type is Parcelable or the value is
				// null, putSerializable when the type is Serializable, and throws otherwise.
				if (Parcelable.class.isAssignableFrom(BottomSheetOptionData.class) || data == null) {
					__result.putParcelable("data", Parcelable.class.cast(data));
				} else if (Serializable.class.isAssignableFrom(BottomSheetOptionData.class)) {
					__result.putSerializable("data", Serializable.class.cast(data));
				} else {
					throw new UnsupportedOperationException(BottomSheetOptionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
				}
			}
			return __result;
		}

		public int getRequestCode() {
			// The cast to int unboxes the stored Integer; this relies on the constructor always
			// storing request_id.
			return (int) arguments.get("request_id");
		}

		public BottomSheetOptionData getData() {
			return (BottomSheetOptionData) arguments.get("data");
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			ActionToBottomSheetOptions that = (ActionToBottomSheetOptions) object;
			if (arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
				return false;
			}
			if (getRequestCode() != that.getRequestCode()) {
				return false;
			}
			if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
				return false;
			}
			if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
				return false;
			}
			if (getActionId() != that.getActionId()) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			int result = 1;
			// Example: request code 7, data hash h and action id a give ((31 + 7) * 31 + h) * 31 +
			// a, that is 36518 + 31h + a.
			result = 31 * result + getRequestCode();
			result = 31 * result + (getData() != null ? getData().hashCode() : 0);
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString() {
			// The label says requestId while the getter and constructor say requestCode; both
			// refer to the request_id entry.
			return "ActionRenderPreviewFragmentToBottomSheetOptionsDialogFragment(actionId=" + getActionId() + "){"
					+ "requestId=" + getRequestCode()
					+ ", data=" + getData()
					+ "}";
		}
	}

	/**
	 * Same layout as ActionToBottomSheetOptions, with an InputBottomSheetDialogModel in place of
	 * the option data and a different action id.
	 */
	public static class ActionToInputBottomSheet implements NavDirections {

		private final HashMap arguments = new HashMap();

		private ActionToInputBottomSheet(
				int requestCode,
				InputBottomSheetDialogModel data
		) {
			// The request code is stored as given; 0 and negative values are not checked.
			this.arguments.put("request_id", requestCode);
			if (data == null) {
				throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("data", data);
		}

		@Override
		public int getActionId() {
			return ViewIds.actionRenderPreviewFragmentToInputBottomSheetDialogFragment;
		}

		@Override
		public Bundle getArguments() {
			Bundle __result = new Bundle();
			if (arguments.containsKey("request_id")) {
				__result.putInt("request_id", (int) arguments.get("request_id"));
			}
			if (arguments.containsKey("data")) {
				InputBottomSheetDialogModel data = (InputBottomSheetDialogModel) arguments.get("data");
				// Same choice as for the options sheet: Parcelable when the model type allows it
				// or the value is null, otherwise Serializable, otherwise an
				// UnsupportedOperationException.
				if (Parcelable.class.isAssignableFrom(InputBottomSheetDialogModel.class) || data == null) {
					__result.putParcelable("data", Parcelable.class.cast(data));
				} else if (Serializable.class.isAssignableFrom(InputBottomSheetDialogModel.class)) {
					__result.putSerializable("data", Serializable.class.cast(data));
				} else {
					throw new UnsupportedOperationException(InputBottomSheetDialogModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
				}
			}
			return __result;
		}

		public int getRequestCode() {
			return (int) arguments.get("request_id");
		}

		/**
		 * Named getModel but reads the data key, the same key that getArguments writes.
		 */
		public InputBottomSheetDialogModel getModel() {
			return (InputBottomSheetDialogModel) arguments.get("data");
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			ActionToInputBottomSheet that = (ActionToInputBottomSheet) object;
			if (arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
				return false;
			}
			if (getRequestCode() != that.getRequestCode()) {
				return false;
			}
			if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
				return false;
			}
			// Models are compared with equals, two nulls counting as equal, only after the request
			// codes have already matched.
			if (getModel() != null ? !getModel().equals(that.getModel()) : that.getModel() != null) {
				return false;
			}
			if (getActionId() != that.getActionId()) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			int result = 1;
			result = 31 * result + getRequestCode();
			result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString() {
			// Printed under the data label, which matches the bundle key rather than the getter
			// name.
			return "ActionRenderPreviewFragmentToInputBottomSheetDialogFragment(actionId=" + getActionId() + "){"
					+ "requestId=" + getRequestCode()
					+ ", data=" + getModel()
					+ "}";
		}
	}
}
