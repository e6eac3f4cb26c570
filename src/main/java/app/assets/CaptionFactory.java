/*
 * Dagger factory whose static create returns a new TextBackgroundColorsLoader on every call.
 */
package app.assets;

import dagger.internal.Factory;

public abstract class CaptionFactory implements Factory<TextBackgroundColorsLoader> {

    public static TextBackgroundColorsLoader create() {
        return new TextBackgroundColorsLoader();
    }

}
