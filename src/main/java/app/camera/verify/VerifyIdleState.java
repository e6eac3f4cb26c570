package app.camera.verify;

/**
 * It represents the idle state of the view.
 */
public final class VerifyIdleState extends CameraEvent {

    /**
     * It constructs the idle state type.
     */
    public VerifyIdleState() {
        // Public and stateless, so separate instances carry no distinguishing data.
        super();
    }
}
