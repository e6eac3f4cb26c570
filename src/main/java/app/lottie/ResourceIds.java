/*
 * Holds a static, non-final layout identifier that any code can reassign.
 */
package app.lottie;

public abstract class ResourceIds {

    public static int layoutId = 2130969364;
}
