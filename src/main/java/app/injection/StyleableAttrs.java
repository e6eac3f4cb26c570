/*
 * Pairs arrays of Android attribute ids with index constants that give each attribute's position
 * in its array, the shape taken by obtainStyledAttributes and the TypedArray getters. The first
 * group defines its arrays and indexes as mutable static fields. The second group re-exposes
 * arrays and indexes from blog.selmetec.android.R.styleable under shorter names. An index is only
 * meaningful against its own array: pass that array, then read with an index from the same set.
 */
package app.injection;

// Attribute sets are named after their first attribute id; each index
// constant is named after its set and the attribute it points at.
public abstract class StyleableAttrs {
    /**
     * As a worked check, 0x7f040000 is 2130968576 and 0x434 is 1076, so the first entry is
     * 2130969652, which is 0x7f040434, and the second, 0x435, is 2130969653. Each array lists its
     * ids in ascending order, and each set takes its name from element 0.
     */
    public static int[] attrs_7f040434 = {
            2130969652, 2130969653
    };
    /**
     * Index 0 points at 2130969652, the element that matches the constant's second hex part. If
     * the array order changes, these indexes must be updated with it.
     */
    public static int attrs_7f040434_7f040434 = 0;
    public static int attrs_7f040434_7f040435 = 1;
    /**
     * This array holds six ids: 0xf9 (249), 0x10d (269), 0x35a (858), 0x3be (958), 0x3c1 (961) and
     * 0x3ff (1023), each added to 2130968576 to give the listed values.
     */
    public static int[] attrs_7f0400f9 = {
            2130968825, 2130968845, 2130969434, 2130969534, 2130969537, 2130969599
    };
    public static int attrs_7f0400f9_7f0400f9 = 0;
    public static int attrs_7f0400f9_7f04010d = 1;
    public static int attrs_7f0400f9_7f04035a = 2;
    public static int attrs_7f0400f9_7f0403be = 3;
    public static int attrs_7f0400f9_7f0403c1 = 4;
    /**
     * Index 5 is the last valid position in this six-element array.
     */
    public static int attrs_7f0400f9_7f0403ff = 5;
    public static int[] attrs_7f04056b = {
            2130969963, 2130969964, 2130969965
    };
    /**
     * Three consecutive ids, 0x56b to 0x56d (1387 to 1389), take indexes 0 to 2 in that order.
     */
    public static int attrs_7f04056b_7f04056b = 0;
    public static int attrs_7f04056b_7f04056c = 1;
    public static int attrs_7f04056b_7f04056d = 2;
    public static int[] attrs_7f040530 = {
            2130969904
    };
    public static int attrs_7f040530_7f040530 = 0;
    public static int[] attrs_7f040326 = {
            2130969382
    };
    public static int attrs_7f040326_7f040326 = 0;
    public static int[] attrs_7f040276 = {
            2130969206, 2130969210, 2130969212
    };
    public static int attrs_7f040276_7f040276 = 0;
    public static int attrs_7f040276_7f04027a = 1;
    public static int attrs_7f040276_7f04027c = 2;
    public static int[] attrs_7f040325 = {
            2130969381
    };
    public static int attrs_7f040325_7f040325 = 0;
    public static int[] attrs_7f040247 = {
            2130969159, 2130969160, 2130969206
    };
    public static int attrs_7f040247_7f040247 = 0;
    public static int attrs_7f040247_7f040248 = 1;
    /**
     * This is the same id, 2130969206, that is element 0 of attrs_7f040276. Indexes differ by set,
     * so one set's constant must not be used with the other set's array.
     */
    public static int attrs_7f040247_7f040276 = 2;
    /**
     * This array holds eleven ids, and the index constants 0 to 10 below follow array order; for
     * example, index 6 is 0x43d, which is 1085 and gives 2130969661.
     */
    public static int[] attrs_7f040086 = {
            2130968710, 2130969102, 2130969262, 2130969602, 2130969603, 2130969604, 2130969661, 2130969894, 2130969959, 2130969960, 2130969961
    };
    public static int attrs_7f040086_7f040086 = 0;
    public static int attrs_7f040086_7f04020e = 1;
    public static int attrs_7f040086_7f0402ae = 2;
    public static int attrs_7f040086_7f040402 = 3;
    public static int attrs_7f040086_7f040403 = 4;
    public static int attrs_7f040086_7f040404 = 5;
    public static int attrs_7f040086_7f04043d = 6;
    public static int attrs_7f040086_7f040526 = 7;
    public static int attrs_7f040086_7f040567 = 8;
    public static int attrs_7f040086_7f040568 = 9;
    public static int attrs_7f040086_7f040569 = 10;

    /**
     * These final aliases copy references, so each array alias is the same array object as in
     * R.styleable, not a copy, and each index keeps the value R assigns.
     */
    public static final int[] VideoTrimRangeSelectView = blog.selmetec.android.R.styleable.VideoTrimRangeSelectView;
    public static final int frameSpacing = blog.selmetec.android.R.styleable.VideoTrimRangeSelectView_frameSpacing;
    public static final int startCornerRadius = blog.selmetec.android.R.styleable.VideoTrimRangeSelectView_startCornerRadius;
    public static final int endCornerRadius = blog.selmetec.android.R.styleable.VideoTrimRangeSelectView_endCornerRadius;
    public static final int progressColor = blog.selmetec.android.R.styleable.VideoTrimRangeSelectView_progressColor;
    public static final int handleGap = blog.selmetec.android.R.styleable.VideoTrimRangeSelectView_handleGap;
    public static final int borderSize = blog.selmetec.android.R.styleable.VideoTrimRangeSelectView_borderSize;
    public static final int selectorColor = blog.selmetec.android.R.styleable.VideoTrimRangeSelectView_selectorColor;
    public static final int progressPeekHeight = blog.selmetec.android.R.styleable.VideoTrimRangeSelectView_progressPeekHeight;
    public static final int trimTimeColor = blog.selmetec.android.R.styleable.VideoTrimRangeSelectView_trimTimeColor;
    public static final int trimTimeTextColor = blog.selmetec.android.R.styleable.VideoTrimRangeSelectView_trimTimeTextColor;
    public static final int trimTimeTextSize = blog.selmetec.android.R.styleable.VideoTrimRangeSelectView_trimTimeTextSize;
    public static final int[] ImageOverlayDragAndScaleFrame = blog.selmetec.android.R.styleable.ImageOverlayDragAndScaleFrame;
    public static final int ImageOverlayDragAndScaleFrame_marginFromTheEdgeOfScreen = blog.selmetec.android.R.styleable.ImageOverlayDragAndScaleFrame_marginFromTheEdgeOfScreen;
    public static final int[] TimestampAttrs = blog.selmetec.android.R.styleable.TimestampAttrs;
    public static final int secondsIndicatorColor = blog.selmetec.android.R.styleable.TimestampAttrs_secondsIndicatorColor;
    public static final int halfSecondCircleColor = blog.selmetec.android.R.styleable.TimestampAttrs_halfSecondCircleColor;
    public static final int halfSecondCircleRadius = blog.selmetec.android.R.styleable.TimestampAttrs_halfSecondCircleRadius;
    public static final int[] audioViewGroup = blog.selmetec.android.R.styleable.audioViewGroup;
    /**
     * The unprefixed secondsTextSize and secondsTextColor belong to audioViewGroup.
     * HalfParentWidthSpaceView and BRoleViewGroup have their own prefixed constants for attributes
     * of the same names, because an index depends on its set.
     */
    public static final int secondsTextSize = blog.selmetec.android.R.styleable.audioViewGroup_secondsTextSize;
    public static final int secondsTextColor = blog.selmetec.android.R.styleable.audioViewGroup_secondsTextColor;
    public static final int[] ProgressPipeView = blog.selmetec.android.R.styleable.ProgressPipeView;
    public static final int ProgressPipeView_progressIndicatorColor = blog.selmetec.android.R.styleable.ProgressPipeView_progressIndicatorColor;
    public static final int ProgressPipeView_progressIndicatorWidth = blog.selmetec.android.R.styleable.ProgressPipeView_progressIndicatorWidth;
    public static final int ProgressPipeView_progressIndicatorRadius = blog.selmetec.android.R.styleable.ProgressPipeView_progressIndicatorRadius;
    public static final int[] HalfParentWidthSpaceView = blog.selmetec.android.R.styleable.HalfParentWidthSpaceView;
    public static final int HalfParentWidthSpaceView_secondsTextSize = blog.selmetec.android.R.styleable.HalfParentWidthSpaceView_secondsTextSize;
    public static final int[] BRoleViewGroup = blog.selmetec.android.R.styleable.BRoleViewGroup;
    public static final int BRoleViewGroup_secondsTextSize = blog.selmetec.android.R.styleable.BRoleViewGroup_secondsTextSize;
    public static final int BRoleViewGroup_secondsTextColor = blog.selmetec.android.R.styleable.BRoleViewGroup_secondsTextColor;
    public static final int[] BorderProgressAttrs = blog.selmetec.android.R.styleable.BorderProgressAttrs;
    /**
     * Short names such as progress, max and color hold indexes into BorderProgressAttrs only.
     */
    public static final int progress = blog.selmetec.android.R.styleable.BorderProgressAttrs_progress;
    public static final int max = blog.selmetec.android.R.styleable.BorderProgressAttrs_max;
    public static final int outlineWidth = blog.selmetec.android.R.styleable.BorderProgressAttrs_outlineWidth;
    public static final int color = blog.selmetec.android.R.styleable.BorderProgressAttrs_color;
    public static final int overlayColor = blog.selmetec.android.R.styleable.BorderProgressAttrs_overlayColor;
    public static final int clockwise = blog.selmetec.android.R.styleable.BorderProgressAttrs_clockwise;
    public static final int[] selmetecVideoPlayer = blog.selmetec.android.R.styleable.selmetecVideoPlayer;
    /**
     * marginFromTheEdge indexes selmetecVideoPlayer; the image overlay frame's margin attribute
     * has its own constant above.
     */
    public static final int marginFromTheEdge = blog.selmetec.android.R.styleable.selmetecVideoPlayer_marginFromTheEdge;
    public static final int[] DashedUnderlinedTextView = blog.selmetec.android.R.styleable.DashedUnderlinedTextView;
    public static final int DashedUnderlinedTextView_underlineColor = blog.selmetec.android.R.styleable.DashedUnderlinedTextView_underlineColor;
    public static final int DashedUnderlinedTextView_underlineWidth = blog.selmetec.android.R.styleable.DashedUnderlinedTextView_underlineWidth;
    public static final int DashedUnderlinedTextView_underlineOffset = blog.selmetec.android.R.styleable.DashedUnderlinedTextView_underlineOffset;
}
