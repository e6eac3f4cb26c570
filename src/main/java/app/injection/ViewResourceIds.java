/*
 * Holds fifteen mutable literals, viewIdA to viewIdO, then final fields that read R.dimen. Despite
 * the class name, the final group is dimension ids. Any code can reassign the literals, while the
 * final fields take their values from R and cannot be changed.
 */
package app.injection;

public abstract class ViewResourceIds {

    /**
     * The literals ascend strictly from 2131165338 to 2131166094. viewIdE to viewIdF jumps by 234
     * (2131165847 to 2131166081), while F through O lie within 13 of one another.
     */
    public static int viewIdA = 2131165338;

    public static int viewIdB = 2131165339;

    public static int viewIdC = 2131165409;

    public static int viewIdD = 2131165412;

    public static int viewIdE = 2131165847;

    public static int viewIdF = 2131166081;

    public static int viewIdG = 2131166085;

    public static int viewIdH = 2131166086;

    public static int viewIdI = 2131166087;

    public static int viewIdJ = 2131166088;

    public static int viewIdK = 2131166090;

    public static int viewIdL = 2131166091;

    public static int viewIdM = 2131166092;

    public static int viewIdN = 2131166093;

    public static int viewIdO = 2131166094;

    /**
     * The dimension ids begin here, each reading the R.dimen field of the same name.
     */
    public static final int editTextBottomMargin = blog.selmetec.android.R.dimen.editTextBottomMargin;
    public static final int editTextEndPadding = blog.selmetec.android.R.dimen.editTextEndPadding;
    public static final int orientationLayoutSize = blog.selmetec.android.R.dimen.orientationLayoutSize;
    public static final int listSpacing = blog.selmetec.android.R.dimen.listSpacing;
    public static final int previewSize = blog.selmetec.android.R.dimen.previewSize;
    public static final int cardMarginActive = blog.selmetec.android.R.dimen.cardMarginActive;
    public static final int cardMarginDefault = blog.selmetec.android.R.dimen.cardMarginDefault;
    public static final int optionGroupSpacing = blog.selmetec.android.R.dimen.optionGroupSpacing;
    public static final int optionSpacing = blog.selmetec.android.R.dimen.optionSpacing;
    public static final int spacing_top_bottom = blog.selmetec.android.R.dimen.spacing_top_bottom;
    public static final int spacing_first = blog.selmetec.android.R.dimen.spacing_first;
    public static final int spacing_last = blog.selmetec.android.R.dimen.spacing_last;
    public static final int gridSpacing = blog.selmetec.android.R.dimen.gridSpacing;
    public static final int userBottomSpacing = blog.selmetec.android.R.dimen.userBottomSpacing;
    public static final int dividerSize = blog.selmetec.android.R.dimen.dividerSize;
    public static final int bottomSpacing = blog.selmetec.android.R.dimen.bottomSpacing;
}
