/*
 * Navigation arguments for the users screen, holding one required ObjectIdParcelable under the key
 * project_id. The constructor is private and fromBundle only returns after storing a non-null
 * value, so every instance built here has that key set. equals, hashCode and toString all read it
 * through getProjectId.
 */
package app.collaboration;

import android.os.Bundle;
import android.os.Parcelable;

import blog.selmetec.data.common.ObjectIdParcelable;

import java.io.Serializable;
import java.util.HashMap;


public class UsersFragmentArgs implements androidx.navigation.NavArgs {

  private final HashMap arguments = new HashMap();

  private UsersFragmentArgs() {
  }

  public static UsersFragmentArgs fromBundle(Bundle bundle) {
    UsersFragmentArgs __result = new UsersFragmentArgs();
    // The class loader is set first so the bundle can unmarshal the ObjectIdParcelable stored
    // under project_id.
    bundle.setClassLoader(UsersFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("project_id")) {
      // Runtime check that the argument type can be stored in a bundle; if it fails, this throws
      // instead of reading the value.
      if (Parcelable.class.isAssignableFrom(ObjectIdParcelable.class) || Serializable.class.isAssignableFrom(ObjectIdParcelable.class)) {
        ObjectIdParcelable projectId = (ObjectIdParcelable) bundle.get("project_id");
        // A present key holding null is rejected with IllegalArgumentException, the same exception
        // type a missing key gets below.
        if (projectId == null) {
          throw new IllegalArgumentException("Argument \"project_id\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("project_id", projectId);
      } else {
        throw new UnsupportedOperationException(ObjectIdParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"project_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public ObjectIdParcelable getProjectId() {
    return (ObjectIdParcelable) arguments.get("project_id");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    UsersFragmentArgs that = (UsersFragmentArgs) object;
    if (arguments.containsKey("project_id") != that.arguments.containsKey("project_id")) {
      return false;
    }
    if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) : that.getProjectId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a project id whose hash is h the result is 31 + h; with none it is 31.
    result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UsersFragmentArgs{"
        + "projectId=" + getProjectId()
        + "}";
  }
}
