/*
 * Declares one method, injectApplication, taking the Application to inject into.
 */
package app.injection;

import blog.selmetec.android.Application;

public interface ApplicationMembersInjector {
    void injectApplication(Application applications);
}
