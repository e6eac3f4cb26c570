/*
 * Navigation arguments for the render preview screen, read from a Bundle by fromBundle and holding
 * one required ObjectIdParcelable under the key id. The constructor is private and fromBundle only
 * returns after storing a non-null id, so getId never meets a missing key on instances built here.
 */
package app.preview;

import android.os.Bundle;
import android.os.Parcelable;

import blog.selmetec.data.common.ObjectIdParcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class RenderPreviewFragmentArgs implements NavArgs {

  private final HashMap arguments = new HashMap();

  private RenderPreviewFragmentArgs() {
  }

  public static RenderPreviewFragmentArgs fromBundle(Bundle bundle) {
    RenderPreviewFragmentArgs __result = new RenderPreviewFragmentArgs();
    // The class loader has to be set before bundle.get so the stored parcelable can be rebuilt.
    bundle.setClassLoader(RenderPreviewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("id")) {
      if (Parcelable.class.isAssignableFrom(ObjectIdParcelable.class) || Serializable.class.isAssignableFrom(ObjectIdParcelable.class)) {
        ObjectIdParcelable id = (ObjectIdParcelable) bundle.get("id");
        // A null under a present key throws IllegalArgumentException; an absent key throws one
        // too, further down.
        if (id == null) {
          throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("id", id);
      } else {
        throw new UnsupportedOperationException(ObjectIdParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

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
    RenderPreviewFragmentArgs that = (RenderPreviewFragmentArgs) object;
    if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
      return false;
    }
    // Ids are compared with equals, and two nulls count as equal.
    if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: an id with hash 100 gives 31 * 1 + 100 = 131.
    result = 31 * result + (getId() != null ? getId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RenderPreviewFragmentArgs{"
        + "id=" + getId()
        + "}";
  }
}
