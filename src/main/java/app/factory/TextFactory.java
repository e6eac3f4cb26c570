/*
 * Dagger Factory whose create passes its String argument unchanged into a new
 * ExchangeTokenDataSource.
 */
package app.factory;

import dagger.internal.Factory;

public abstract class TextFactory implements Factory<ExchangeTokenDataSource> {

    public static ExchangeTokenDataSource create(String string) {
        return new ExchangeTokenDataSource(string);
    }
}
