/*
 * A singleton splash change for readiness; the private constructor makes INSTANCE the only one.
 */
package app.splash;

public final class SplashReadyState extends SplashChange {
    public static final SplashReadyState INSTANCE = new SplashReadyState();

    private SplashReadyState() {
        super(null);
    }
}
