package app.forgotpassword;

/**
 * It represents the state when there is no action.
 */
public final class IdleState extends ForgotPasswordChange {

    /**
     * Represents the only instance used to describe the idle state.
     */
    public static final IdleState INSTANCE = new IdleState();

    /**
     * Private so that INSTANCE is the only idle state object.
     */
    private IdleState() {
        super(null);
    }
}
