package app.auth;

public final class ErrorState extends AuthViewState{

	private final Throwable error;

	/**
	 * Stores the given Throwable exactly as passed, including null.
	 */
	public ErrorState(Throwable error){
		super(null);
		this.error = error;
	}

	public final Throwable getError(){
		return error;
	}
}
