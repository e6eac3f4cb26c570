/*
 * A VirtualBackgroundChange variant carrying a VirtualBackgroundModel, fixed at construction and
 * returned by getValue.
 */
package app.ui.virtualbackground;

import app.background.list.VirtualBackgroundModel;

public final class LoadedState extends VirtualBackgroundChange {

    private final VirtualBackgroundModel value;

    public LoadedState(VirtualBackgroundModel value) {
        super();
        this.value = value;
    }

    public final VirtualBackgroundModel getValue() {
        return value;
    }
}
