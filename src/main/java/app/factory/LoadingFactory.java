/*
 * Dagger Factory whose static create returns a new MagicTokenDataSource each call.
 */
package app.factory;

import dagger.internal.Factory;

public abstract class LoadingFactory implements Factory<MagicTokenDataSource> {

    public static MagicTokenDataSource create() {
        return new MagicTokenDataSource();
    }
}
