/*
 * Static helpers that assign a PublishSubject and a LoginViewModel directly into a LoginFragment's
 * fragmentResult and presenter fields.
 */
package login;

import blog.selmetec.android.features.auth.login.LoginFragment;

import io.reactivex.rxjava3.subjects.PublishSubject;

public abstract class LoginFragmentInjector {
   public static void injectSubject(LoginFragment fragment, PublishSubject subject) {
      fragment.fragmentResult = subject;
   }

   public static void injectCallbacks(LoginFragment fragment, LoginViewModel presenter) {
      fragment.presenter = presenter;
   }
}
