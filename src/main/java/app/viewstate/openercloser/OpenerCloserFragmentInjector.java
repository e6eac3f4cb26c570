package app.viewstate.openercloser;

import blog.selmetec.android.features.main.projects.openercloser.OpenerCloserBottomsheetDialogFragment;

public interface OpenerCloserFragmentInjector {

    /** Sets the sheet's presenter and list adapter. */
    void inject(OpenerCloserBottomsheetDialogFragment fragment);
}
