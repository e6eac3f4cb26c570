/*
 * Idle preview state; the private constructor leaves INSTANCE as the only instance.
 */
package app.preview;

public final class Idle extends RenderPreviewState {

	public static final Idle INSTANCE = new Idle();

	private Idle() {
		super(null);
	}
}
