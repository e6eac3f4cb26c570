/*
 * Dagger factory whose static create returns a new BackgroundVideosLoader on every call.
 */
package app.assets;

import dagger.internal.Factory;

public abstract class TrackFactory implements Factory<BackgroundVideosLoader> {

    public static BackgroundVideosLoader create() {
        return new BackgroundVideosLoader();
    }

}
