package app.videos;

public final class IdleState extends SectionBase {
    /**
     * Single shared instance; the private constructor blocks others.
     */
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
        super(null);
    }
}
