/*
 * Writes a TransitionsAdapter and a TransitionSelectPresenter straight into a
 * TransitionsFragment's adapter and presenter fields. Neither setter checks for null.
 */
package app.transition.select;

import blog.selmetec.android.features.main.projects.transitions.TransitionsFragment;

import app.events.TransitionsAdapter;

public abstract class TransitionsFragmentFields {
    public static void setAdapter(TransitionsFragment instance, TransitionsAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void setPresenter(TransitionsFragment instance, TransitionSelectPresenter presenter) {
        instance.presenter = presenter;
    }
}
