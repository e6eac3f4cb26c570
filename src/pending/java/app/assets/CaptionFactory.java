package app.assets;

import inject.Component;

public abstract class CaptionFactory implements Component {

    /**
     * Each call returns a new TextBackgroundColorsLoader; nothing is cached.
     */
    public static TextBackgroundColorsLoader create() {
        return new TextBackgroundColorsLoader();
    }

}
