/*
 * Dagger Factory whose static create returns a fresh LogoutDataSource each call.
 */
package app.factory;

import dagger.internal.Factory;

public abstract class ListFactory implements Factory<LogoutDataSource> {

    public static LogoutDataSource create() {
        return new LogoutDataSource();
    }
}
