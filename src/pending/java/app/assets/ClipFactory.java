package app.assets;

import inject.Component;

public abstract class ClipFactory implements Component {

    /**
     * Each call returns a new ClosersLoader; nothing is cached.
     */
    public static ClosersLoader create() {
        return new ClosersLoader();
    }

}
