/*
 * Dagger factory whose static create returns a new TextColorsLoader each call.
 */
package app.assets;

import dagger.internal.Factory;

public abstract class StickerFactory implements Factory<TextColorsLoader> {

    public static TextColorsLoader create() {
        return new TextColorsLoader();
    }

}
