package app.assets;

import inject.Component;

public abstract class ScheduleFactory implements Component {

    /**
     * Each call returns a new VirtualBackgroundsLoader; nothing is cached.
     */
    public static VirtualBackgroundsLoader create() {
        return new VirtualBackgroundsLoader();
    }

}
