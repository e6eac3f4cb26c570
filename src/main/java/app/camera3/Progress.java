/*
 * Scene event carrying an int count, kept exactly as passed with no range check.
 */
package app.camera3;

public final class Progress extends SceneEventBase {
    private final int count;

    public Progress(int count) {
        super();
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }
}
