/*
 * Declares injection of dependencies into a VirtualBackgroundFragment instance.
 */
package app.ui.virtualbackground;

import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundFragment;

public interface VirtualBackgroundInjector {

    void injectFragment(VirtualBackgroundFragment fragment);
}
