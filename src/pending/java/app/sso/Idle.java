package app.sso;

public final class Idle extends SsoViewState {

	/**
	 * Single shared instance; the private constructor prevents any other.
	 */
	public static final Idle INSTANCE = new Idle();

	private Idle() {
		super(null);
	}
}
