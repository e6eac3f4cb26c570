package app.assets;

import inject.Component;

public abstract class SceneFactory implements Component {

    /**
     * Each call returns a new BackgroundColorsLoader; nothing is cached.
     */
    public static BackgroundColorsLoader create() {
        return new BackgroundColorsLoader();
    }

}
