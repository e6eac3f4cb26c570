/*
 * Dagger factory whose static create returns a new BackgroundColorsLoader on every call.
 */
package app.assets;

import dagger.internal.Factory;

public abstract class SceneFactory implements Factory<BackgroundColorsLoader> {

    public static BackgroundColorsLoader create() {
        return new BackgroundColorsLoader();
    }

}
