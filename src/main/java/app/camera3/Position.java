/*
 * Scene event carrying an int index, stored unchecked, so negative values pass through.
 */
package app.camera3;

public final class Position extends SceneEventBase {
    private final int index;

    public Position(int index) {
        super();
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
