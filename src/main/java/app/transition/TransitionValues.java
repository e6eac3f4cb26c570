/*
 * Holds what a transition records for one view: the view, a map of named values and a
 * package-private list of targeted transitions.
 */
package app.transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TransitionValues {
    public final Map values = new HashMap();
    final ArrayList targetedTransitions = new ArrayList();
    public View view;

    public TransitionValues(final View view) {
        super();
        this.view = view;
    }

    @Override
    public boolean equals(final Object o) {
        // The view is compared by identity and the values map by content; targetedTransitions
        // plays no part.
        return o instanceof TransitionValues && this.view == ((TransitionValues)o).view && this.values.equals(((TransitionValues)o).values);
    }

    @Override
    public int hashCode() {
        // Built from the same two parts that equals compares, so equal instances hash alike.
        return this.view.hashCode() * 31 + this.values.hashCode();
    }

    @Override
    public String toString() {
        String s = "TransitionValues@" + Integer.toHexString(this.hashCode()) + ":\n";
        String result = s + "    view = " + this.view + "\n";
        final StringBuilder sb = new StringBuilder();
        sb.append(result);
        sb.append("    values:");
        result = sb.toString();
        // Each entry adds a line of four spaces, the key, a colon and the value, and the text is
        // rebuilt through a new StringBuilder for each entry.
        for (final String key : (Set<String>) this.values.keySet()) {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(result);
            sb2.append("    ");
            sb2.append(key);
            sb2.append(": ");
            sb2.append(this.values.get(key));
            sb2.append("\n");
            s = sb2.toString();
            result = s;
        }
        return result;
    }
}
