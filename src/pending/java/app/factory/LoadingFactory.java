package app.factory;

import app.di.Component;

public abstract class LoadingFactory implements Component {

    /**
     * Returns a new instance on every call, with nothing cached.
     */
    public static MagicTokenDataSource create() {
        return new MagicTokenDataSource();
    }
}
