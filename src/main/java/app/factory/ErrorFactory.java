/*
 * Dagger Factory whose create passes its String straight into a new LoginDataSource.
 */
package app.factory;

import dagger.internal.Factory;

public abstract class ErrorFactory implements Factory<LoginDataSource> {

    public static LoginDataSource create(String string) {
        return new LoginDataSource(string);
    }
}
