/*
 * A ViewChange that carries the Throwable given at construction, read back through getThrowable;
 * the field is final.
 */
package app.facedetect;

public final class FaceDetectedError extends ViewChange
{
    private final Throwable throwable;
    
    public FaceDetectedError(final Throwable throwable) {
        super();
        this.throwable = throwable;
    }
    
    public final Throwable getThrowable() {
        return this.throwable;
    }
}
