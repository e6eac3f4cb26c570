package app.assets;

import inject.Component;

public abstract class TrackFactory implements Component {

    /**
     * Each call returns a new BackgroundVideosLoader; nothing is cached.
     */
    public static BackgroundVideosLoader create() {
        return new BackgroundVideosLoader();
    }

}
