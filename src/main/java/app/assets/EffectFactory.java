/*
 * Dagger factory whose static create returns a new OpenersLoader each call.
 */
package app.assets;

import dagger.internal.Factory;

public abstract class EffectFactory implements Factory<OpenersLoader> {

    public static OpenersLoader create() {
        return new OpenersLoader();
    }

}
