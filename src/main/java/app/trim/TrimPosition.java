/*
 * Trim state carrying a position given as a long.
 */
package app.trim;

public final class TrimPosition extends TrimUiState {
    private final long position;

    public TrimPosition(long position) {
        super(null);
        this.position = position;
    }

    public final long getPosition() {
        return this.position;
    }
}
