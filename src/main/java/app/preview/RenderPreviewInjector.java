/*
 * Single-method contract for injecting dependencies into a RenderPreviewFragment.
 */
package app.preview;

import blog.selmetec.android.features.main.projects.renderpreview.RenderPreviewFragment;

public interface RenderPreviewInjector {

	void inject(RenderPreviewFragment fragment);
}
