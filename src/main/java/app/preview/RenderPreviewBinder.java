/*
 * Static helpers that write a presenter and a PublishSubject directly into a
 * RenderPreviewFragment's fields; each call overwrites the earlier value.
 */
package app.preview;

import blog.selmetec.android.features.main.projects.renderpreview.RenderPreviewFragment;

import io.reactivex.rxjava3.subjects.PublishSubject;

public abstract class RenderPreviewBinder {

	public static void bindViewModel(RenderPreviewFragment target, RenderPreviewViewModel viewModel) {
		target.presenter = viewModel;
	}

	public static void bindSubject(RenderPreviewFragment target, PublishSubject subject) {
		target.fragmentResult = subject;
	}
}
