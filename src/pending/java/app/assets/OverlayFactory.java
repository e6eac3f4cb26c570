package app.assets;

import inject.Component;

public abstract class OverlayFactory implements Component {

    /**
     * Each call returns a new LogosLoader; nothing is cached.
     */
    public static LogosLoader create() {
        return new LogosLoader();
    }

}
