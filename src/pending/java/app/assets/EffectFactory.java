package app.assets;

import inject.Component;

public abstract class EffectFactory implements Component {

    /**
     * Each call returns a new OpenersLoader; nothing is cached.
     */
    public static OpenersLoader create() {
        return new OpenersLoader();
    }

}
