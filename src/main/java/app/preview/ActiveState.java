/*
 * Immutable preview state holding one boolean; passes null to its superclass.
 */
package app.preview;

public final class ActiveState extends RenderPreviewState {

	private final boolean value;

	public ActiveState(boolean value) {
		super(null);
		this.value = value;
	}

	public final boolean getValue() {
		return value;
	}
}
