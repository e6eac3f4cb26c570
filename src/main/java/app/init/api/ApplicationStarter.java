/*
 * Declares a single start hook called with the Application instance.
 */
package app.init.api;

import blog.selmetec.android.Application;

public interface ApplicationStarter {

    void start(final Application application);
}
