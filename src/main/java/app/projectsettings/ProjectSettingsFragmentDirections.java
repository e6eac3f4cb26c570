/*
 * The arguments for each action sit in a private HashMap that only its private constructor writes.
 * getArguments copies them into a new Bundle on each call, picking putInt, putLong, putParcelable
 * or putSerializable by type. Required object arguments are null-checked at construction, so a
 * null is rejected when the action is created. equals and hashCode combine the arguments with the
 * action id. The main-tab action takes no arguments and always emits its defaults.
 */
package app.projectsettings;

import android.os.Bundle;
import android.os.Parcelable;

import app.injection.ViewIds;

import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData;
import blog.selmetec.android.features.main.projects.music.SelectMusicData;
import blog.selmetec.data.common.ObjectIdParcelable;

import java.io.Serializable;
import java.util.HashMap;

import app.nav.NavDirection;

/**
 * Each factory builds one navigation action from ProjectSettingsFragment. Every action pairs the
 * action id from getActionId() with a Bundle of its arguments.
 */
public abstract class ProjectSettingsFragmentDirections {
  /**
   * Throws IllegalArgumentException when id is null, because the constructor checks it before
   * storing.
   */
  public static ActionToLogoFragment actionProjectSettingsFragmentToLogoFragment(ObjectIdParcelable id) {
    return new ActionToLogoFragment(id);
  }

  /**
   * requestId is autoboxed into the map as an Integer; data must be non-null or the constructor
   * throws.
   */
  public static ActionToSelectMusicFragment actionProjectSettingsFragmentToSelectMusicFragment(int requestId,
      SelectMusicData data) {
    return new ActionToSelectMusicFragment(requestId, data);
  }

  /**
   * Follows the same contract as the select-music factory: requestId is boxed and stored, and a
   * null data throws IllegalArgumentException.
   */
  public static ActionToBottomSheetOptionsDialogFragment actionProjectSettingsFragmentToBottomSheetOptionsDialogFragment(
      int requestId, BottomSheetOptionData data) {
    return new ActionToBottomSheetOptionsDialogFragment(requestId, data);
  }

  /**
   * Takes no arguments; the action's Bundle falls back to tabIndex 0 and videoId -1.
   */
  public static ActionToMainTabFragment actionProjectSettingsFragmentToMainTabFragment() {
    return new ActionToMainTabFragment();
  }

  public static class ActionToLogoFragment implements NavDirection {
    /**
     * Filled only by the constructor and keyed by the same strings that getArguments uses as
     * Bundle keys.
     */
    private final HashMap arguments = new HashMap();

    private ActionToLogoFragment(ObjectIdParcelable id) {
      // Rejects null before storing, so every built action holds an id and getId never returns
      // null.
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("id", id);
    }

    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Builds a new Bundle on every call, so changing the Bundle leaves the stored map intact.
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
        ObjectIdParcelable id = (ObjectIdParcelable) arguments.get("id");
        // The branch is chosen by class rather than by value: a Parcelable type goes through
        // putParcelable, otherwise a Serializable type goes through putSerializable, and a type
        // that is neither throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(ObjectIdParcelable.class) || id == null) {
          __result.putParcelable("id", Parcelable.class.cast(id));
        } else if (Serializable.class.isAssignableFrom(ObjectIdParcelable.class)) {
          __result.putSerializable("id", Serializable.class.cast(id));
        } else {
          throw new UnsupportedOperationException(ObjectIdParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    // Navigation action id.
    @Override
    public int getActionId() {
      // Returns the same ViewIds constant for every instance of this class, so it never tells two
      // logo actions apart.
      return ViewIds.actionProjectSettingsFragmentToLogoFragment;
    }

    @SuppressWarnings("unchecked")
    public ObjectIdParcelable getId() {
      return (ObjectIdParcelable) arguments.get("id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ProjectSettingsFragmentDirections.ActionToLogoFragment that = (ProjectSettingsFragmentDirections.ActionToLogoFragment) object;
      // Compares key presence first, so an action missing "id" never equals one that has it, then
      // compares the ids with equals, then the action ids.
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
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
      // Starts at 1 and folds in the id hash, then the action id, multiplying by 31 at each step.
      // For example, id hash 5 and action id 10 give 31+5=36, then 36*31+10=1126.
      result = 31 * result + (getId() != null ? getId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProjectSettingsFragmentToLogoFragment(actionId=" + getActionId() + "){"
          + "id=" + getId()
          + "}";
    }
  }

  public static class ActionToSelectMusicFragment implements NavDirection {
    /**
     * Holds "request_id" as a boxed Integer and "data" as SelectMusicData; both keys are present
     * after construction.
     */
    private final HashMap arguments = new HashMap();

    private ActionToSelectMusicFragment(int requestId, SelectMusicData data) {
      // request_id is stored before data is checked; if data is null the constructor throws and
      // the half-filled object is never returned.
      this.arguments.put("request_id", requestId);
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("data", data);
    }

    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always sets this key, so this branch always runs and unboxes the stored
      // Integer.
      if (arguments.containsKey("request_id")) {
        int requestId = (int) arguments.get("request_id");
        __result.putInt("request_id", requestId);
      }
      if (arguments.containsKey("data")) {
        SelectMusicData data = (SelectMusicData) arguments.get("data");
        // Makes the same class-based choice as the logo action: Parcelable first, then
        // Serializable, else UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(SelectMusicData.class) || data == null) {
          __result.putParcelable("data", Parcelable.class.cast(data));
        } else if (Serializable.class.isAssignableFrom(SelectMusicData.class)) {
          __result.putSerializable("data", Serializable.class.cast(data));
        } else {
          throw new UnsupportedOperationException(SelectMusicData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    // Navigation action id.
    @Override
    public int getActionId() {
      return ViewIds.actionProjectSettingsFragmentToSelectMusicFragment;
    }

    @SuppressWarnings("unchecked")
    public int getRequestId() {
      // The cast unboxes the stored Integer; since the constructor always puts request_id, the
      // value is never null.
      return (Integer) arguments.get("request_id");
    }

    @SuppressWarnings("unchecked")
    public SelectMusicData getData() {
      return (SelectMusicData) arguments.get("data");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ProjectSettingsFragmentDirections.ActionToSelectMusicFragment that = (ProjectSettingsFragmentDirections.ActionToSelectMusicFragment) object;
      if (arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
        return false;
      }
      // Compares request ids as ints, data with equals, and the action id last; any difference
      // returns false.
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

    @Override
    public int hashCode() {
      int result = 1;
      // Folds in the request id, the data hash and the action id in that order. For example,
      // request 2, data hash 7 and action 100 give 33, then 1030, then 32030.
      result = 31 * result + getRequestId();
      result = 31 * result + (getData() != null ? getData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProjectSettingsFragmentToSelectMusicFragment(actionId=" + getActionId() + "){"
          + "requestId=" + getRequestId()
          + ", data=" + getData()
          + "}";
    }
  }

  public static class ActionToBottomSheetOptionsDialogFragment implements NavDirection {
    /**
     * Uses the same layout as the select-music action: a boxed "request_id" plus a non-null
     * BottomSheetOptionData under "data".
     */
    private final HashMap arguments = new HashMap();

    private ActionToBottomSheetOptionsDialogFragment(int requestId,
        BottomSheetOptionData data) {
      // Stored before the null check on data, as in the select-music constructor; a null data
      // aborts construction.
      this.arguments.put("request_id", requestId);
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("data", data);
    }

    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("request_id")) {
        int requestId = (int) arguments.get("request_id");
        __result.putInt("request_id", requestId);
      }
      if (arguments.containsKey("data")) {
        BottomSheetOptionData data = (BottomSheetOptionData) arguments.get("data");
        // Chooses putParcelable or putSerializable from BottomSheetOptionData's class, and throws
        // if the class is neither.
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

    // Navigation action id.
    @Override
    public int getActionId() {
      return ViewIds.actionProjectSettingsFragmentToBottomSheetOptionsDialogFragment;
    }

    @SuppressWarnings("unchecked")
    public int getRequestId() {
      // Unboxes the stored Integer, which the constructor always supplies.
      return (Integer) arguments.get("request_id");
    }

    @SuppressWarnings("unchecked")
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
      ProjectSettingsFragmentDirections.ActionToBottomSheetOptionsDialogFragment that = (ProjectSettingsFragmentDirections.ActionToBottomSheetOptionsDialogFragment) object;
      if (arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
        return false;
      }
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

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the same fold as the select-music action: 31 times the running result, plus the
      // request id, then the data hash, then the action id.
      result = 31 * result + getRequestId();
      result = 31 * result + (getData() != null ? getData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProjectSettingsFragmentToBottomSheetOptionsDialogFragment(actionId=" + getActionId() + "){"
          + "requestId=" + getRequestId()
          + ", data=" + getData()
          + "}";
    }
  }

  public static class ActionToMainTabFragment implements NavDirection {
    /**
     * Nothing in this class ever puts a key here, so every lookup takes its default branch.
     */
    private final HashMap arguments = new HashMap();

    private ActionToMainTabFragment() {
    }

    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // With the map always empty, the Bundle always gets tabIndex 0 and videoId -1L; the defaults
      // are written explicitly, so both keys are present in the Bundle.
      if (arguments.containsKey("tabIndex")) {
        int tabIndex = (int) arguments.get("tabIndex");
        __result.putInt("tabIndex", tabIndex);
      } else {
        __result.putInt("tabIndex", 0);
      }
      if (arguments.containsKey("videoId")) {
        long videoId = (long) arguments.get("videoId");
        __result.putLong("videoId", videoId);
      } else {
        __result.putLong("videoId", -1L);
      }
      return __result;
    }

    // Navigation action id.
    @Override
    public int getActionId() {
      return ViewIds.actionProjectSettingsFragmentToMainTabFragment;
    }

    @SuppressWarnings("unchecked")
    public int getTabIndex() {
      // Returns 0 when the key is absent, matching the value that getArguments writes.
      return arguments.containsKey("tabIndex") ? (int) arguments.get("tabIndex") : 0;
    }

    @SuppressWarnings("unchecked")
    public long getVideoId() {
      // Returns -1L when the key is absent, matching the value that getArguments writes.
      return arguments.containsKey("videoId") ? (long) arguments.get("videoId") : -1L;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ProjectSettingsFragmentDirections.ActionToMainTabFragment that = (ProjectSettingsFragmentDirections.ActionToMainTabFragment) object;
      // Since the map is always empty and the action id is fixed, any two instances of this class
      // compare equal.
      if (arguments.containsKey("tabIndex") != that.arguments.containsKey("tabIndex")) {
        return false;
      }
      if (getTabIndex() != that.getTabIndex()) {
        return false;
      }
      if (arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
        return false;
      }
      if (getVideoId() != that.getVideoId()) {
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
      result = 31 * result + getTabIndex();
      // Folds the 64-bit videoId into an int by XORing its high and low halves. For the default
      // -1L, both halves are all ones, so the XOR leaves only the high 32 bits set. The int cast
      // keeps the low 32 bits, giving 0. The whole hash is therefore 31*(31*31+0)+actionId = 29791
      // + actionId.
      result = 31 * result + (int) (getVideoId() ^ (getVideoId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProjectSettingsFragmentToMainTabFragment(actionId=" + getActionId() + "){"
          + "tabIndex=" + getTabIndex()
          + ", videoId=" + getVideoId()
          + "}";
    }
  }
}
