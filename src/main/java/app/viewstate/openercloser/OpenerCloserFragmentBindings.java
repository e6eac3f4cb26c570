/*
 * Assigns the opener/closer sheet fragment's injected fields from outside it. setAnalytics stores
 * the ScenePickerPresenter in presenter, and setPresenter stores the ItemAdapter in adapter; each
 * is a plain field write with no checks.
 */
package app.viewstate.openercloser;

import app.adapter.ItemAdapter;
import blog.selmetec.android.features.main.projects.openercloser.OpenerCloserBottomsheetDialogFragment;

/** Field setters the component calls for the opener/closer sheet. */
public abstract class OpenerCloserFragmentBindings {

    public static void setAnalytics(OpenerCloserBottomsheetDialogFragment fragment, ScenePickerPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void setPresenter(OpenerCloserBottomsheetDialogFragment fragment, ItemAdapter adapter) {
        fragment.adapter = adapter;
    }
}
