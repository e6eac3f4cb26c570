// Stand-in for androidx.databinding:databinding-runtime (not served by any registry): ObservableInt,
// an observable holder of one int value.
package androidx.databinding;

import java.io.Serializable;

public class ObservableInt extends BaseObservableField implements Serializable {
    static final long serialVersionUID = 1L;
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
    }

    public ObservableInt(Observable... dependencies) {
        super(dependencies);
    }

    public int get() {
        return mValue;
    }

    /** Stores value and notifies when it differs from the one held. */
    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
