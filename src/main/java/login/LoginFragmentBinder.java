package login;

import blog.selmetec.android.features.auth.login.LoginFragment;

/**
 * bind receives the fragment; what it sets is up to the implementation.
 */
public interface LoginFragmentBinder {
   void bind(LoginFragment fragment);
}
