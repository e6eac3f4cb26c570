package app.addscene2;

/**
 * Background image state when nothing is going on.
 */
public final class IdleState extends BackgroundImageState {
    /**
     * Holds no data of its own; the superclass gets null.
     */
    public IdleState() {
        super();
    }
}
