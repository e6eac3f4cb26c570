/*
 * An OverlayState that carries one TextProperty, stored as given with no null check.
 */
package editor.scene;

public final class TextStyleState extends OverlayState {
    private final TextProperty property;

    public TextStyleState(TextProperty property) {
        super(null);
        this.property = property;
    }

    public final TextProperty getProperty() {
        return property;
    }
}
