/*
 * Holds only static data: groups of int kind, level, style and flag codes, plus int arrays of
 * attribute ids for a main theme, chips, buttons, icons and text. The class is abstract and has no
 * methods, so callers read these fields directly rather than through an instance.
 */
package app.attrs2;

public abstract class ThemeAttrs {

    /**
     * None of these fields is final, so an assignment anywhere changes the value every other
     * reader of the class sees.
     */
    public static int KIND_ALPHA = 2;
    public static int KIND_BETA = 0;
    public static int KIND_GAMMA = 1;
    public static int KIND_DELTA = 2;
    public static int KIND_EPSILON = 3;
    public static int KIND_ZETA = 4;
    public static int KIND_ETA = 5;
    public static int KIND_THETA = 6;
    public static int KIND_IOTA = 7;
    public static int KIND_KAPPA = 8;
    public static int KIND_LAMBDA = 9;
    public static int KIND_MU = 10;
    public static int KIND_NU = 0;

    public static int LEVEL_ONE = 1;
    public static int LEVEL_TWO = 2;
    public static int LEVEL_THREE = 3;

    public static int STYLE_ONE = 1;
    public static int STYLE_TWO = 2;
    public static int STYLE_THREE = 3;

    public static int FLAG_WIDE = 0;
    public static int FLAG_YIELD = 0;
    public static int FLAG_ZERO = 1;

    /**
     * Each array is one shared int[] object, so writing an element through any reference changes
     * it for all callers.
     */
    public static int[] themeMainAttrs = new int[]{
            16842960,
            2130968988,
            2130969052,
            2130969065,
            2130969264,
            2130969573,
            2130969574,
            2130969575,
            2130969576,
            2130969577,
            2130969628
    };

    public static int[] chipAttrs = new int[]{
            16842755,
            16843245,
            2130968644,
            2130969521
    };

    public static int[] buttonAttrs = new int[]{
            16844014,
            2130968578,
            2130969450,
            2130969969
    };

    public static int[] iconAttrs = new int[]{
            2130969730
    };

    public static int[] textAttrs = new int[]{
            16842753,
            16842960,
            2130969634
    };

}
