/*
 * A MainEvent carrying an int index as given, with no range check; it passes null to the MainEvent
 * constructor.
 */
package app.main.nav;

public final class Index extends MainEvent {
    private final int index;

    public Index(int index) {
        super(null);
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
