/*
 * Dagger factory whose static create returns a new BackgroundImagesLoader on every call.
 */
package app.assets;

import dagger.internal.Factory;

public abstract class ShotFactory implements Factory<BackgroundImagesLoader> {

    public static BackgroundImagesLoader create() {
        return new BackgroundImagesLoader();
    }

}
