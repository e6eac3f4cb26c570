/*
 * Writes dependencies straight into a LutFragment's fields: injectViewModel sets the adapter field
 * to an ItemAdapter, and injectPresenter sets the presenter field to a LutEditViewModel.
 */
package app.lut;

import blog.selmetec.android.features.main.projects.fenvotra.lut.LutFragment;

import app.feed.ItemAdapter;

public abstract class LutFragmentFieldInjector {
    public static void injectViewModel(LutFragment instance, ItemAdapter value) {
        instance.adapter = value;
    }
    public static void injectPresenter(LutFragment instance, LutEditViewModel value) {
        instance.presenter = value;
    }
}
