/*
 * Contract for filling in the dependencies of an existing TransitionsFragment instance.
 */
package app.transition.select;

import blog.selmetec.android.features.main.projects.transitions.TransitionsFragment;

public interface TransitionsFragmentInjector {

    void inject(TransitionsFragment instance);
}
