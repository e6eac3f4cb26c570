/*
 * Holds the navigation arguments for the new blank scene screen, whose only argument is a
 * required, non-null previousScene. Instances are built only through fromBundle, which reads the
 * Bundle and stores the Scene in an internal map. getPreviousScene reads the value back from that
 * map. equals, hashCode and toString all depend on that one value, so two instances compare equal
 * when their scenes are equal.
 */
package app.scene.add;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import blog.selmetec.data.cdm.project.scene.Scene;

import java.io.Serializable;
import java.util.HashMap;

public class NewBlankSceneFragmentArgs implements NavArgs {

  /**
   * Keyed by argument name; fromBundle stores only the "previousScene" entry.
   */
  private final HashMap arguments = new HashMap();

  private NewBlankSceneFragmentArgs() {
  }

  @NonNull
  public static NewBlankSceneFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NewBlankSceneFragmentArgs __result = new NewBlankSceneFragmentArgs();
    // Sets the class loader so the Bundle can unmarshal the Scene object stored in it.
    bundle.setClassLoader(NewBlankSceneFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("previousScene")) {
      // Checks at runtime that Scene can be stored in a Bundle; if it cannot,
      // UnsupportedOperationException is thrown instead.
      if (Parcelable.class.isAssignableFrom(Scene.class) || Serializable.class.isAssignableFrom(Scene.class)) {
        @SuppressWarnings("unchecked")
        Scene previousScene = (Scene)bundle.get("previousScene");
        // A key that is present but holds null is rejected just like a missing key, so
        // getPreviousScene never returns null.
        if (previousScene == null) {
          throw new IllegalArgumentException("Argument \"previousScene\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("previousScene", previousScene);
      } else {
        throw new UnsupportedOperationException(Scene.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"previousScene\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Scene getPreviousScene() {
    // The cast holds because fromBundle stores only a non-null Scene under this key.
    return (Scene) arguments.get("previousScene");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NewBlankSceneFragmentArgs that = (NewBlankSceneFragmentArgs) object;
    if (arguments.containsKey("previousScene") != that.arguments.containsKey("previousScene")) {
      return false;
    }
    if (getPreviousScene() != null ? !getPreviousScene().equals(that.getPreviousScene()) : that.getPreviousScene() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one field this yields 31 plus the scene's hash code, or exactly 31 when the scene is
    // null.
    result = 31 * result + (getPreviousScene() != null ? getPreviousScene().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NewBlankSceneFragmentArgs{"
        + "previousScene=" + getPreviousScene()
        + "}";
  }
}
