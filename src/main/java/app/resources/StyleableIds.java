/*
 * Pairs three one-element attribute arrays with three indexes, each 0, the only valid position in
 * these arrays.
 */
package app.resources;

public abstract class StyleableIds {

    public static int[] styleableAttrs = {android.R.attr.name};

    public static int[] styleableAttrsB = {android.R.attr.name};

    public static int[] styleableAttrsC = {2130968978};

    public static int styleableIndexA = 0;

    public static int styleableIndexB = 0;

    public static int styleableIndexC = 0;
}
