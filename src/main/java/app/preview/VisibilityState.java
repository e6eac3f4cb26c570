/*
 * Immutable preview state carrying one boolean visibility flag, returned by getValue.
 */
package app.preview;

public final class VisibilityState extends RenderPreviewState {

	private final boolean value;

	public VisibilityState(boolean value) {
		super(null);
		this.value = value;
	}

	public final boolean getValue() {
		return value;
	}
}
