/*
 * Static helpers that write a BackgroundAdapter and a VirtualBackgroundViewModel straight into a
 * VirtualBackgroundFragment's adapter and presenter fields, assigning them directly rather than
 * through setters.
 */
package app.ui.virtualbackground;

import app.background.list.BackgroundAdapter;

import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundFragment;

public abstract class FragmentFieldInjector {

    static public void setViewCallback(VirtualBackgroundFragment fragment, final BackgroundAdapter viewCallback) {
        fragment.adapter = viewCallback;
    }

    static public void setPresenter(VirtualBackgroundFragment fragment, VirtualBackgroundViewModel viewModel) {
        fragment.presenter = viewModel;
    }
}
