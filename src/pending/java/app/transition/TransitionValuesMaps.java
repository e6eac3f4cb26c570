package app.transition;

import android.util.SparseArray;

import collection.ArgsCache;
import collection.LongSparseArray;

/**
 * Groups four value containers. Each is created empty once and never reassigned, since the fields
 * are final.
 */
class TransitionValuesMaps {
    final ArgsCache viewValues;
    final SparseArray idValues;
    final LongSparseArray itemIdValues;
    final ArgsCache nameValues;

    TransitionValuesMaps() {
        super();
        this.viewValues = new ArgsCache();
        this.idValues = (SparseArray)new SparseArray();
        this.itemIdValues = new LongSparseArray();
        this.nameValues = new ArgsCache();
    }
}
