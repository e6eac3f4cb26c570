/*
 * Dagger factory whose static create returns a new ClosersLoader each call.
 */
package app.assets;

import dagger.internal.Factory;

public abstract class ClipFactory implements Factory<ClosersLoader> {

    public static ClosersLoader create() {
        return new ClosersLoader();
    }

}
