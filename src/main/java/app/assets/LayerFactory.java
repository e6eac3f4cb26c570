/*
 * Dagger factory whose static create returns a new FontsLoader each call.
 */
package app.assets;

import dagger.internal.Factory;

public abstract class LayerFactory implements Factory<FontsLoader> {

    public static FontsLoader create() {
        return new FontsLoader();
    }

}
