package app.assets;

import inject.Component;

public abstract class TransitionFactory implements Component {

    /**
     * Each call returns a new MusicLoader; nothing is cached.
     */
    public static MusicLoader create() {
        return new MusicLoader();
    }

}
