/*
 * Declares a single initialization hook that receives the Application instance.
 */
package app.init.api;

import blog.selmetec.android.Application;

public interface ApplicationInitializer {

    void initialize(final Application application);
}
