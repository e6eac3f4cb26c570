/*
 * Holds string and colour ids in two groups. The first is nineteen mutable literals, stringIdA to
 * stringIdS, which any code can reassign. The second is final fields that take their values from
 * R.string or R.color. Because both resource types sit together, check which R type a field reads
 * before passing it to a string or colour lookup.
 */
package app.injection;

public abstract class StringResourceIds {

    /**
     * The literals ascend strictly from 2131099681 to 2131100536. This range shares no value with
     * the literals in DrawableResourceIds (2131230916 to 2131231448) or ViewResourceIds
     * (2131165338 to 2131166094).
     */
    public static int stringIdA = 2131099681;

    public static int stringIdB = 2131099707;

    public static int stringIdC = 2131099723;

    /**
     * stringIdD jumps from stringIdC's 2131099723 to 2131100449, a gap of 726. The letters are
     * therefore not positions in a contiguous block, and each value must be read by name.
     */
    public static int stringIdD = 2131100449;

    public static int stringIdE = 2131100451;

    public static int stringIdF = 2131100452;

    public static int stringIdG = 2131100466;

    public static int stringIdH = 2131100470;

    public static int stringIdI = 2131100474;

    public static int stringIdJ = 2131100481;

    public static int stringIdK = 2131100484;

    public static int stringIdL = 2131100510;

    public static int stringIdM = 2131100511;

    public static int stringIdN = 2131100512;

    public static int stringIdO = 2131100523;

    public static int stringIdP = 2131100530;

    public static int stringIdQ = 2131100532;

    public static int stringIdR = 2131100535;

    public static int stringIdS = 2131100536;

    /**
     * The final group opens with two R.color ids. Counting colorPrimary, blank_scene_color,
     * pushNotification and placeholderColor near the end, it holds six colour ids in all.
     */
    public static final int text_overlay_hint = blog.selmetec.android.R.color.text_overlay_hint;
    public static final int teldeDexTextColor = blog.selmetec.android.R.color.teldeDexTextColor;
    /**
     * These nine labels, from STATIC_QUICK_SHARE to STATIC_DELETE, follow the same order as the
     * nine DRAWABLE_ ids in DrawableResourceIds. The fifth is STRING_CANCEL_DOWNLOAD here but
     * DRAWABLE_CANCEL there.
     */
    public static final int STATIC_QUICK_SHARE = blog.selmetec.android.R.string.STATIC_QUICK_SHARE;
    public static final int STATIC_SHARE = blog.selmetec.android.R.string.STATIC_SHARE;
    public static final int STATIC_SYNC_TO_CLOUD = blog.selmetec.android.R.string.STATIC_SYNC_TO_CLOUD;
    public static final int STATIC_DOWNLOAD_VIDEO = blog.selmetec.android.R.string.STATIC_DOWNLOAD_VIDEO;
    public static final int STRING_CANCEL_DOWNLOAD = blog.selmetec.android.R.string.STRING_CANCEL_DOWNLOAD;
    public static final int STATIC_CANCEL_UPLOAD = blog.selmetec.android.R.string.STATIC_CANCEL_UPLOAD;
    public static final int STATIC_PAUSE_UPLOAD = blog.selmetec.android.R.string.STATIC_PAUSE_UPLOAD;
    public static final int STATIC_RESUME_UPLOAD = blog.selmetec.android.R.string.STATIC_RESUME_UPLOAD;
    public static final int STATIC_DELETE = blog.selmetec.android.R.string.STATIC_DELETE;
    public static final int view = blog.selmetec.android.R.string.view;
    public static final int get_started = blog.selmetec.android.R.string.get_started;
    public static final int action = blog.selmetec.android.R.string.action;
    public static final int sharedHeading = blog.selmetec.android.R.string.sharedHeading;
    public static final int titledDescription = blog.selmetec.android.R.string.titledDescription;
    public static final int titledFirstOption = blog.selmetec.android.R.string.titledFirstOption;
    public static final int sharedSecondOption = blog.selmetec.android.R.string.sharedSecondOption;
    public static final int threeItemHeading = blog.selmetec.android.R.string.threeItemHeading;
    public static final int threeItemSubheading = blog.selmetec.android.R.string.threeItemSubheading;
    public static final int threeItemDescription = blog.selmetec.android.R.string.threeItemDescription;
    public static final int threeItemFirstOption = blog.selmetec.android.R.string.threeItemFirstOption;
    public static final int threeItemSecondOption = blog.selmetec.android.R.string.threeItemSecondOption;
    public static final int threeItemThirdOption = blog.selmetec.android.R.string.threeItemThirdOption;
    public static final int threeSectionHeading = blog.selmetec.android.R.string.threeSectionHeading;
    public static final int threeSectionDescription = blog.selmetec.android.R.string.threeSectionDescription;
    public static final int threeSectionFirstOption = blog.selmetec.android.R.string.threeSectionFirstOption;
    public static final int threeSectionSecondOption = blog.selmetec.android.R.string.threeSectionSecondOption;
    public static final int closingOption = blog.selmetec.android.R.string.closingOption;
    public static final int twoSectionHeading = blog.selmetec.android.R.string.twoSectionHeading;
    public static final int twoSectionSubheading = blog.selmetec.android.R.string.twoSectionSubheading;
    public static final int twoSectionDescription = blog.selmetec.android.R.string.twoSectionDescription;
    public static final int twoSectionFirstOption = blog.selmetec.android.R.string.twoSectionFirstOption;
    public static final int twoSectionSecondOption = blog.selmetec.android.R.string.twoSectionSecondOption;
    public static final int sectionSubheading = blog.selmetec.android.R.string.sectionSubheading;
    public static final int sectionDescription = blog.selmetec.android.R.string.sectionDescription;
    public static final int sectionFirstOption = blog.selmetec.android.R.string.sectionFirstOption;
    public static final int contextHeading = blog.selmetec.android.R.string.contextHeading;
    public static final int contextDescription = blog.selmetec.android.R.string.contextDescription;
    public static final int contextFirstOption = blog.selmetec.android.R.string.contextFirstOption;
    public static final int orientationHeading = blog.selmetec.android.R.string.orientationHeading;
    public static final int orientationDescription = blog.selmetec.android.R.string.orientationDescription;
    public static final int portraitIconsText = blog.selmetec.android.R.string.portraitIconsText;
    public static final int landscapeIconsText = blog.selmetec.android.R.string.landscapeIconsText;
    public static final int squareIconsText = blog.selmetec.android.R.string.squareIconsText;
    public static final int orientationOption = blog.selmetec.android.R.string.importMediaOption;
    public static final int switchDescription = blog.selmetec.android.R.string.switchDescription;
    public static final int switchOption = blog.selmetec.android.R.string.switchOption;
    public static final int subheadingDescription = blog.selmetec.android.R.string.subheadingDescription;
    public static final int singleOption = blog.selmetec.android.R.string.singleOption;
    public static final int headingDescription = blog.selmetec.android.R.string.headingDescription;
    /**
     * This field and the three after it read R.color, so the class ends with colour ids just as
     * its final group began.
     */
    public static final int colorPrimary = blog.selmetec.android.R.color.colorPrimary;
    public static final int blank_scene_color = blog.selmetec.android.R.color.blank_scene_color;
    /**
     * DrawableResourceIds.pushNotification has the same simple name but reads R.drawable.
     */
    public static final int pushNotification = blog.selmetec.android.R.color.pushNotification; // FCMService reads it as the banner's text colour
    public static final int placeholderColor = blog.selmetec.android.R.color.placeholderColor;
}
