package app.assets;

import inject.Component;

public abstract class LayerFactory implements Component {

    /**
     * Each call returns a new FontsLoader; nothing is cached.
     */
    public static FontsLoader create() {
        return new FontsLoader();
    }

}
