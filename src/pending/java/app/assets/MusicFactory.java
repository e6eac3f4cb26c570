package app.assets;

import inject.Component;

public abstract class MusicFactory implements Component {

    /**
     * Each call returns a new TransitionsLoader; nothing is cached.
     */
    public static TransitionsLoader create() {
        return new TransitionsLoader();
    }

}
