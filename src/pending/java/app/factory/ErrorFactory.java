package app.factory;

import app.di.Component;

public abstract class ErrorFactory implements Component {

    /**
     * Passes the string to the constructor unchecked.
     */
    public static LoginDataSource create(String string) {
        return new LoginDataSource(string);
    }
}
