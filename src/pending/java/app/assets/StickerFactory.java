package app.assets;

import inject.Component;

public abstract class StickerFactory implements Component {

    /**
     * Each call returns a new TextColorsLoader; nothing is cached.
     */
    public static TextColorsLoader create() {
        return new TextColorsLoader();
    }

}
