/*
 * Collects per-section frame times into Lottie MeanCalculator averages while enabled; the
 * comparator orders pairs by their Float second value, largest first.
 */
package app.lottie;

import androidx.core.util.Pair;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PerformanceTracker {
    private boolean enabled = false;
    private final Set sections = new androidx.collection.ArraySet();
    private final Map frameTimes = new HashMap();
    /**
     * For pairs whose seconds are 3f and 5f, compare returns 1, so the 5f pair sorts ahead.
     */
    private final Comparator comparator = new Comparator() {
        public int compare(Pair o1, Pair o2) {
            float value1 = (Float) o1.second;
            float value2 = (Float) o2.second;
            if (value2 > value1) {
                return 1;
            } else {
                return value1 > value2 ? -1 : 0;
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compare((Pair) o1, (Pair) o2);
        }
    };

    public void recordFrame(String section, float time) {
        if (!enabled) {
            return;
        }
        // Creates each section's MeanCalculator on its first recorded time, so later calls
        // accumulate into the same one.
        com.airbnb.lottie.utils.MeanCalculator frameStats = (com.airbnb.lottie.utils.MeanCalculator) frameTimes.get(section);
        if (frameStats == null) {
            frameStats = new com.airbnb.lottie.utils.MeanCalculator();
            frameTimes.put(section, frameStats);
        }
        frameStats.add(time);
        if (section.equals("__container")) {
            Iterator iterator = sections.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                throw null;
            }
        }
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
