/*
 * Four empty lookup tables created together, keyed by View, by int id, by long item id and by
 * name; the fields are final and package-private.
 */
package app.transition;

import android.util.SparseArray;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

class TransitionValuesMaps {
    final ArrayMap viewValues;
    final SparseArray idValues;
    final LongSparseArray itemIdValues;
    final ArrayMap nameValues;

    TransitionValuesMaps() {
        super();
        this.viewValues = new ArrayMap();
        this.idValues = new SparseArray();
        this.itemIdValues = new LongSparseArray();
        this.nameValues = new ArrayMap();
    }
}
