/*
 * Stateless ViewChange; the private constructor makes the static instance the only one.
 */
package app.facedetect;

public final class Idle extends ViewChange
{
    public static final Idle instance;
    
    static {
        instance = new Idle();
    }
    
    private Idle() {
        super();
    }
}
