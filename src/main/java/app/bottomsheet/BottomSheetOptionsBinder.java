/*
 * Sets the presenter on a BottomSheetOptionsDialogFragment by writing its presenter field directly
 * from this package.
 */
package app.bottomsheet;

import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment;

public abstract class BottomSheetOptionsBinder {
    public static void setListener(BottomSheetOptionsDialogFragment bottomSheetOptionsDialogFragment, BottomSheetOptionsPresenter bottomSheetOptionsPresenter) {
        bottomSheetOptionsDialogFragment.presenter = bottomSheetOptionsPresenter;
    }
}
