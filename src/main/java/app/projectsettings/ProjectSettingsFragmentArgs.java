/*
 * Reads the project settings screen's navigation arguments from a Bundle. fromBundle is the only
 * way to build an instance. It accepts the Bundle only if "id" holds a non-null ObjectIdParcelable
 * and throws otherwise, then keeps the id in a private HashMap that getId reads. equals, hashCode
 * and toString depend on that id alone, so getId on any built instance is non-null.
 */
package app.projectsettings;

import android.os.Bundle;
import android.os.Parcelable;

import blog.selmetec.data.common.ObjectIdParcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class ProjectSettingsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ProjectSettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ProjectSettingsFragmentArgs fromBundle(Bundle bundle) {
    ProjectSettingsFragmentArgs __result = new ProjectSettingsFragmentArgs();
    // Sets the loader the Bundle uses when unparcelling, so it can find the app's
    // ObjectIdParcelable class.
    bundle.setClassLoader(ProjectSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("id")) {
      // Checks the class, not the value: the type must be Parcelable or Serializable for a Bundle
      // to carry it.
      if (!Parcelable.class.isAssignableFrom(ObjectIdParcelable.class) && !Serializable.class.isAssignableFrom(ObjectIdParcelable.class)) {
        throw new UnsupportedOperationException(ObjectIdParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      ObjectIdParcelable id;
      // A value of any other type stored under "id" fails this cast with ClassCastException.
      id = (ObjectIdParcelable) bundle.get("id");
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      } else {
        __result.arguments.put("id", id);
      }
    } else {
      // A Bundle without the key is rejected outright, since no default value exists.
      throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public ObjectIdParcelable getId() {
    ObjectIdParcelable __value = (ObjectIdParcelable) arguments.get("id");
    return __value;
  }

  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ProjectSettingsFragmentArgs that = (ProjectSettingsFragmentArgs) object;
    if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
      return false;
    }
    if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    int result = 1;
    // Gives 31 plus the id's hash; for example, an id hash of 4 gives 35.
    result = 31 * result + (getId() != null ? getId().hashCode() : 0);
    return result;
  }

  public String toString() {
    return "ProjectSettingsFragmentArgs{"
        + "id=" + getId()
        + "}";
  }
}
