/*
 * Declares one method that fills an OverlayFragment's injected fields.
 */
package editor.scene;

import blog.storybox.android.features.main.projects.overlay.OverlayFragment;

public interface OverlayFragmentInjector {
    void inject(OverlayFragment instance);
}
