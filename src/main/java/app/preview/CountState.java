/*
 * Immutable preview state holding one int, read back through getValue.
 */
package app.preview;

public final class CountState extends RenderPreviewState {

	private final int value;

	public CountState(int value) {
		super(null);
		this.value = value;
	}

	public final int getValue() {
		return value;
	}
}
