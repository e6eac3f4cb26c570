// Stand-in for androidx.databinding:databinding-runtime (not served by any registry): ObservableFloat,
// an observable holder of one float value.
package androidx.databinding;

import java.io.Serializable;

public class ObservableFloat extends BaseObservableField implements Serializable {
    static final long serialVersionUID = 1L;
    private float mValue;

    public ObservableFloat(float value) {
        mValue = value;
    }

    public ObservableFloat() {
    }

    public ObservableFloat(Observable... dependencies) {
        super(dependencies);
    }

    public float get() {
        return mValue;
    }

    /** Stores value and notifies when it differs from the one held. */
    public void set(float value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
