package auth;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import blog.selmetec.android.R;

/**
 * The auth screen's action in the root graph: signed in, on to main.
 */
public abstract class AuthFragmentDirections {
  public static NavDirections actionAuthFragmentToMainFragment() {
    return new ActionOnlyNavDirections(R.id.actionAuthFragmentToMainFragment);
  }
}
