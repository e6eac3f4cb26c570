/*
 * Dagger factory whose static create returns a new LutsLoader each call.
 */
package app.assets;

import dagger.internal.Factory;

public abstract class FilterFactory implements Factory<LutsLoader> {

    public static LutsLoader create() {
        return new LutsLoader();
    }

}
