/*
 * A singleton splash change for loading; the private constructor makes INSTANCE the only one.
 */
package app.splash;

public final class SplashLoadingState extends SplashChange {
    public static final SplashLoadingState INSTANCE = new SplashLoadingState();

    private SplashLoadingState() {
        super(null);
    }
}
