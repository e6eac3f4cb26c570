/*
 * Colour resource ids for on, off and disabled states, badges, progress, accent and highlight,
 * kept as static constants. The res package has its own ColorResourceIds, so a file using both
 * must qualify one by package.
 */
package resources;

// Resource holder: each field names the resource of the type its callers use.
public final class ColorResourceIds {
    /**
     * Private constructor and final class: only the static fields are ever used.
     */
    private ColorResourceIds() {
    }

    /**
     * colorOnId, colorOffId and colorDisabledId are separate ids, so each state's colour is
     * changed in its own resource.
     */
    public static final int colorOnId = blog.selmetec.android.R.color.colorOnId;
    public static final int colorOffId = blog.selmetec.android.R.color.colorOffId;
    public static final int colorDisabledId = blog.selmetec.android.R.color.colorDisabledId;
    /**
     * Fields are grouped by name prefix (badge, progress, accent, highlight); a new colour of an
     * existing family goes in its group.
     */
    public static final int badgeNeutral = blog.selmetec.android.R.color.badgeNeutral;
    public static final int badgeText = blog.selmetec.android.R.color.badgeText;
    public static final int badgeHighlight = blog.selmetec.android.R.color.badgeHighlight;
    public static final int badgeOwner = blog.selmetec.android.R.color.badgeOwner;
    public static final int progressOutline = blog.selmetec.android.R.color.progressOutline;
    public static final int progressFill = blog.selmetec.android.R.color.progressFill;
    public static final int progressOverlay = blog.selmetec.android.R.color.progressOverlay;
    public static final int accentColor = blog.selmetec.android.R.color.accentColor;
    public static final int accentSecondaryColor = blog.selmetec.android.R.color.accentSecondaryColor;
    public static final int highlightColor = blog.selmetec.android.R.color.highlightColor;
    public static final int highlightSecondaryColor = blog.selmetec.android.R.color.highlightSecondaryColor;
}
