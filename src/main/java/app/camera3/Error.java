/*
 * Scene event holding the Throwable passed in, stored unchecked, so it may be null.
 */
package app.camera3;

public final class Error extends SceneEventBase {
    private final Throwable cause;

    public Error(Throwable cause) {
        super();
        this.cause = cause;
    }

    public final Throwable getCause() {
        return this.cause;
    }
}
