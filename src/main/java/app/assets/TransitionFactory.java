/*
 * Dagger factory whose static create returns a new MusicLoader each call.
 */
package app.assets;

import dagger.internal.Factory;

public abstract class TransitionFactory implements Factory<MusicLoader> {

    public static MusicLoader create() {
        return new MusicLoader();
    }

}
