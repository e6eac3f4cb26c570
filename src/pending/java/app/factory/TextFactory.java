package app.factory;

import app.di.Component;

public abstract class TextFactory implements Component {

    /**
     * Passes the string to the constructor unchecked.
     */
    public static ExchangeTokenDataSource create(String string) {
        return new ExchangeTokenDataSource(string);
    }
}
