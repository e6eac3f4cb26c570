/*
 * Declares a single callback that receives one untyped Object value.
 */
package app.lottie;

public interface ValueCallback {

    void onValue(Object frameInfo);
}
