package app.assets;

import inject.Component;

public abstract class FilterFactory implements Component {

    /**
     * Each call returns a new LutsLoader; nothing is cached.
     */
    public static LutsLoader create() {
        return new LutsLoader();
    }

}
