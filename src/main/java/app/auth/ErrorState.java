/*
 * MagicLinkChange holding a Throwable that getError returns unchanged; a null is not rejected.
 */
package app.auth;

public final class ErrorState extends MagicLinkChange{

	private final Throwable error;

	public ErrorState(Throwable error){
		super();
		this.error = error;
	}

	public final Throwable getError(){
		return error;
	}
}
