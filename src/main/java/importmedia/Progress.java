/*
 * Import-media action that reports progress as an int position.
 */
package importmedia;

public final class Progress extends ImportMediaAction {
    private final int position;

    public Progress(int position) {
        super(null);
        this.position = position;
    }

    public final int getPosition() {
        return this.position;
    }
}
