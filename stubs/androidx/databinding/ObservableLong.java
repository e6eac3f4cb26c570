// Stand-in for androidx.databinding:databinding-runtime (not served by any registry): ObservableLong,
// an observable holder of one long value.
package androidx.databinding;

import java.io.Serializable;

public class ObservableLong extends BaseObservableField implements Serializable {
    static final long serialVersionUID = 1L;
    private long mValue;

    public ObservableLong(long value) {
        mValue = value;
    }

    public ObservableLong() {
    }

    public ObservableLong(Observable... dependencies) {
        super(dependencies);
    }

    public long get() {
        return mValue;
    }

    /** Stores value and notifies when it differs from the one held. */
    public void set(long value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
