package app.factory;

import app.di.Component;

public abstract class ListFactory implements Component {

    /**
     * Returns a new instance on every call, so callers do not share state.
     */
    public static LogoutDataSource create() {
        return new LogoutDataSource();
    }
}
