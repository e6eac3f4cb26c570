// Stand-in for androidx.databinding:databinding-adapters (not served by any registry):
// SeekBarBindingAdapter, the adapter generated bindings call to set a SeekBar's progress.
package androidx.databinding.adapters;

import android.widget.SeekBar;

public class SeekBarBindingAdapter {

    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }
}
