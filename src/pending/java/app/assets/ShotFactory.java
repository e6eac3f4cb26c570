package app.assets;

import inject.Component;

public abstract class ShotFactory implements Component {

    /**
     * Each call returns a new BackgroundImagesLoader; nothing is cached.
     */
    public static BackgroundImagesLoader create() {
        return new BackgroundImagesLoader();
    }

}
