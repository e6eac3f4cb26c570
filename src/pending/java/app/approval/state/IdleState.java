package app.approval.state;

public final class IdleState extends ApprovalChange {

    /**
     * Shared instance; the private constructor makes this the only one.
     */
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
        super(null);
    }

}
