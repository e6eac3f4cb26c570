/*
 * AudioOverlayEvent with no fields; instances differ only by identity.
 */
package app.audiorecording;

public final class EmptyState extends AudioOverlayEvent {
    public EmptyState() {
        super();
    }
}
