/*
 * Injection entry point that fills in a BottomSheetOptionsDialogFragment's dependencies.
 */
package app.bottomsheet;

import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment;

public interface BottomSheetOptionsInjector {
    void inject(BottomSheetOptionsDialogFragment bottomSheetOptionsDialogFragment);
}
