/*
 * Dagger factory whose static create returns a new TransitionsLoader each call.
 */
package app.assets;

import dagger.internal.Factory;

public abstract class MusicFactory implements Factory<TransitionsLoader> {

    public static TransitionsLoader create() {
        return new TransitionsLoader();
    }

}
