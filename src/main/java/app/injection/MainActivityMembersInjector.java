/*
 * Declares injectMainActivity, which ActivityComponent inherits and its concrete subclass must
 * implement.
 */
package app.injection;

import blog.selmetec.android.MainActivity;

public interface MainActivityMembersInjector {
    void injectMainActivity(MainActivity activity);
}
