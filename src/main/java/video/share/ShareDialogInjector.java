/*
 * Declares the one method through which the share sheet fragment is handed over for injection.
 */
package video.share;

import blog.selmetec.android.features.main.videos.share.BottomSheetShareDialogFragment;

// Injector for blog.selmetec.android.features.main.videos.share.BottomSheetShareDialogFragment
public interface ShareDialogInjector {
    void inject(BottomSheetShareDialogFragment fragment);
}
