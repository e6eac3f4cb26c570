/*
 * A single hook for injecting dependencies into the input bottom sheet fragment.
 */
package app.inputdialog;

import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogFragment;

public interface InputDialogInjector {

    void inject(InputBottomSheetDialogFragment fragment);
}
