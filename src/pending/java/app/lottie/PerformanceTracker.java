package app.lottie;

import androidx.core.util.Pair;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PerformanceTracker {
    private boolean enabled = false;
    private final Set sections = new q.b_2();
    private final Map frameTimes = new HashMap();
    /**
     * Orders pairs by their Float second value from largest to smallest; equal values give 0.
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
        // Does nothing until setEnabled(true), which LottieComposition.setPerformanceTracking
        // calls.
        if (!enabled) {
            return;
        }
        nc.f_2 frameStats = (nc.f_2) frameTimes.get(section);
        // Statistics for a section are created the first time that name is recorded.
        if (frameStats == null) {
            frameStats = new nc.f_2();
            frameTimes.put(section, frameStats);
        }
        frameStats.a(time);
        if (section.equals("__container")) {
            Iterator iterator = sections.iterator();
            if (iterator.hasNext()) {
                android.support.v4.media.session.b_2.a(iterator.next());
                throw null;
            }
        }
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
