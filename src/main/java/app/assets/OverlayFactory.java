/*
 * Dagger factory whose static create returns a new LogosLoader each call.
 */
package app.assets;

import dagger.internal.Factory;

public abstract class OverlayFactory implements Factory<LogosLoader> {

    public static LogosLoader create() {
        return new LogosLoader();
    }

}
