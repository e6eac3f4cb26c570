package app.lut;

/**
 * What happened on the LUT screen: each subclass is one change the presenter reduces into the LUT
 * state (LUTs loaded, a LUT picked, an asset downloaded, saved, failed).
 */
public abstract class LutViewState {
    protected LutViewState() {
    }

    protected LutViewState(Object marker) {
    }
}
