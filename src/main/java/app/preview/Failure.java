/*
 * Preview state wrapping a Throwable, which getError returns unchanged; its superclass receives
 * null.
 */
package app.preview;

public final class Failure extends RenderPreviewState {

	private final Throwable error;

	public Failure(final Throwable error) {
		super(null);
		this.error = error;
	}

	public final Throwable getError() {
		return error;
	}
}
