package app.assets;

import inject.Component;

public abstract class MarkerFactory implements Component {

    /**
     * Each call returns a new SymbolLoader; nothing is cached.
     */
    public static SymbolLoader create() {
        return new SymbolLoader();
    }

}
