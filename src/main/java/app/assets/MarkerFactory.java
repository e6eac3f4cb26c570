/*
 * Dagger factory whose static create returns a new SymbolLoader each call.
 */
package app.assets;

import dagger.internal.Factory;

public abstract class MarkerFactory implements Factory<SymbolLoader> {

    public static SymbolLoader create() {
        return new SymbolLoader();
    }

}
