/*
 * Gives the input dialog fragment its presenter by writing the fragment's presenter field
 * directly.
 */
package app.inputdialog;

import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogFragment;

public abstract class InputDialogBinder {

    public static void bindListener(InputBottomSheetDialogFragment view, InputDialogPresenter presenter) {
        view.presenter = presenter;
    }
}
