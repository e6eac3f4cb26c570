/*
 * Dagger factory whose static create returns a new VirtualBackgroundsLoader on every call.
 */
package app.assets;

import dagger.internal.Factory;

public abstract class ScheduleFactory implements Factory<VirtualBackgroundsLoader> {

    public static VirtualBackgroundsLoader create() {
        return new VirtualBackgroundsLoader();
    }

}
