/*
 * Builds the navigation targets that lead away from the main screen. toHomeAction needs no
 * arguments. toVideoPreview and toOptionsDialog return action objects that keep their arguments in
 * a private map and turn them into a Bundle on request through getArguments. Each action pairs
 * that map with a fixed action id from ViewIds. Their constructors reject null object arguments,
 * so every key is always present, and equals and hashCode compare both the arguments and the
 * action id.
 */
package app.main.nav;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import blog.selmetec.android.features.options.OptionData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

import app.injection.ViewIds;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import app.nav.NavDirection;

public abstract class MainFragmentDirections {
  @NonNull
  public static NavDirections toHomeAction() {
    // No arguments are needed, so a plain action wrapping the ViewIds id is enough.
    return new ActionOnlyNavDirections(ViewIds.actionToHome);
  }

  @NonNull
  public static ToVideoPreviewDialogAction toVideoPreview(@NonNull UUID videoId) {
    // Throws IllegalArgumentException for a null videoId, because the constructor checks it.
    return new ToVideoPreviewDialogAction(videoId);
  }

  @NonNull
  public static ToOptionsDialogAction toOptionsDialog(int requestId, @NonNull OptionData data) {
    // requestId is stored as given; only data is checked for null.
    return new ToOptionsDialogAction(requestId, data);
  }

  @SuppressLint("CheckResult")
  public static class ToVideoPreviewDialogAction implements NavDirection {
    @NonNull
    private final HashMap arguments = new HashMap();
    private ToVideoPreviewDialogAction(@NonNull UUID videoId) {
      if (videoId == null) {
        throw new IllegalArgumentException("Argument \"video_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("video_id", videoId);
    }

    @SuppressLint("CheckResult")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("video_id")) {
        UUID videoId = (UUID) arguments.get("video_id");
        // UUID is not Parcelable, and the constructor rejects null, so in practice a UUID always
        // takes the Serializable branch below.
        if (Parcelable.class.isAssignableFrom(UUID.class) || videoId == null) {
          // Only reached with a null value, which then stores a null Parcelable under the key.
          __result.putParcelable("video_id", Parcelable.class.cast(videoId));
        } else if (Serializable.class.isAssignableFrom(UUID.class)) {
          __result.putSerializable("video_id", Serializable.class.cast(videoId));
        } else {
          throw new UnsupportedOperationException(UUID.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed for this class and also part of equality, so actions with the same id but different
      // targets never compare equal.
      return ViewIds.actionToVideoPreview;
    }

    @NonNull
    public UUID getVideoId() {
      return (UUID) arguments.get("video_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToVideoPreviewDialogAction that = (ToVideoPreviewDialogAction) object;
      // The constructor always stores video_id, so this check only matters for symmetry; the real
      // comparison is the UUID's equals.
      if (arguments.containsKey("video_id") != that.arguments.containsKey("video_id")) {
        return false;
      }
      if (getVideoId() != null ? !getVideoId().equals(that.getVideoId()) : that.getVideoId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @SuppressLint("CheckResult")
    @Override
    public int hashCode() {
      int result = 1;
      // Folds the video id hash and then the action id: result = 31 * (31 + idHash) + actionId.
      result = 31 * result + (getVideoId() != null ? getVideoId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressLint("CheckResult")
    @Override
    public String toString() {
      // The label names the source and target fragments rather than this class.
      return "ActionMainFragmentToVideoPreviewDialogFragment(actionId=" + getActionId() + "){" +
          "videoId=" + getVideoId() +
          "}";
    }
  }

  @SuppressLint("CheckResult")
  public static class ToOptionsDialogAction implements NavDirection {
    @NonNull
    private final HashMap arguments = new HashMap();
    private ToOptionsDialogAction(int requestId, @NonNull OptionData data) {
      // Put before the null check on data, so a constructor that throws never hands out a
      // half-filled map.
      this.arguments.put("request_id", requestId);
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("data", data);
    }

    @SuppressLint("CheckResult")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("request_id")) {
        // Unboxes the stored Integer; the constructor always stores request_id, so this branch
        // always runs.
        __result.putInt("request_id", (Integer) arguments.get("request_id"));
      }
      if (arguments.containsKey("data")) {
        OptionData data = (OptionData) arguments.get("data");
        // OptionData takes the Parcelable branch when it implements Parcelable, otherwise the
        // Serializable branch; a null value cannot reach here.
        if (Parcelable.class.isAssignableFrom(OptionData.class) || data == null) {
          __result.putParcelable("data", Parcelable.class.cast(data));
        } else if (Serializable.class.isAssignableFrom(OptionData.class)) {
          __result.putSerializable("data", Serializable.class.cast(data));
        } else {
          throw new UnsupportedOperationException(OptionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ViewIds.actionToOptionsDialog;
    }

    public int getRequestId() {
      // Unboxing cannot fail, since the constructor always stores a request id.
      return (Integer) arguments.get("request_id");
    }

    @NonNull
    public OptionData getData() {
      return (OptionData) arguments.get("data");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToOptionsDialogAction that = (ToOptionsDialogAction) object;
      if (arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
        return false;
      }
      // Ints are compared with !=; data is compared by value below.
      if (getRequestId() != that.getRequestId()) {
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

    @SuppressLint("CheckResult")
    @Override
    public int hashCode() {
      int result = 1;
      // Example: requestId 2 and a data hash of 5 give 31 * 33 + 5 = 1028, and the action id is
      // then folded in as 31 * 1028 + actionId.
      result = 31 * result + getRequestId();
      result = 31 * result + (getData() != null ? getData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressLint("CheckResult")
    @Override
    public String toString() {
      return "ActionMainFragmentToOptionsDialogFragment(actionId=" + getActionId() + "){" +
          "requestId=" + getRequestId() +
          ", data=" + getData() +
          "}";
    }
  }
}
