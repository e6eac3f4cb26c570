/*
 * Builds the navigation action from the users screen to scene selection. The action keeps its one
 * argument, a non-null SceneSelectData under the key data, in a map and writes it into a fresh
 * Bundle whenever getArguments is called. Equality and hashing cover both the argument and the
 * action id.
 */
package app.collaboration;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import blog.storybox.android.features.main.projects.collaboration.sceneselect.SceneSelectData;

import java.io.Serializable;
import java.util.HashMap;

import app.injection.ViewIds;

public abstract class UsersFragmentDirections {

  public static ActionToSceneSelectFragment toSceneSelectFragment(SceneSelectData data) {
    return new ActionToSceneSelectFragment(data);
  }

  public static class ActionToSceneSelectFragment implements NavDirections {

    private final HashMap arguments = new HashMap();

    private ActionToSceneSelectFragment(SceneSelectData data) {
      // Null is rejected here, so every instance holds data.
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("data", data);
    }

    @Override
    public int getActionId() {
      return ViewIds.actionUsersFragmentToSceneSelectFragment;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("data")) {
        SceneSelectData data = (SceneSelectData) arguments.get("data");
        // Picks the bundle method by the declared type of SceneSelectData: Parcelable first, then
        // Serializable, otherwise it throws; a null value also takes the Parcelable branch.
        if (Parcelable.class.isAssignableFrom(SceneSelectData.class) || data == null) {
          __result.putParcelable("data", Parcelable.class.cast(data));
        } else if (Serializable.class.isAssignableFrom(SceneSelectData.class)) {
          __result.putSerializable("data", Serializable.class.cast(data));
        } else {
          throw new UnsupportedOperationException(SceneSelectData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    public SceneSelectData getData() {
      return (SceneSelectData) arguments.get("data");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToSceneSelectFragment that = (ActionToSceneSelectFragment) object;
      if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
        return false;
      }
      // Data is compared with equals, and two nulls count as equal.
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
      // With data hash h and action id a the result is (31 + h) * 31 + a.
      result = 31 * result + (getData() != null ? getData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionUsersFragmentToSceneSelectFragment(actionId=" + getActionId() + "){"
          + "data=" + getData()
          + "}";
    }
  }
}
