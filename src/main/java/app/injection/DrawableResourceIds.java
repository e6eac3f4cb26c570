/*
 * Holds int ids in two groups, with no methods and no instances. The first group is non-final
 * literals named by letter: any code can reassign them, and every later reader sees the new value.
 * The second group is final fields that take their values from the matching R.drawable fields, so
 * they cannot be changed here. Nothing in the class links a literal to an R field, and no field is
 * computed from another.
 */
package app.injection;

public abstract class DrawableResourceIds {

    /**
     * Four lettered runs follow: A to Z, AUpper to ZUpper, A0 to Z0, and A0Upper to T0Upper. In
     * value they come in that order, not in declaration order. Each run ascends strictly and
     * starts above the end of the run before it, so no two literals share a value.
     */
    public static int drawableIdA = 2131230916;

    public static int drawableIdB = 2131230917;

    public static int drawableIdC = 2131230921;

    public static int drawableIdD = 2131230922;

    public static int drawableIdE = 2131230945;

    public static int drawableIdF = 2131230946;

    public static int drawableIdG = 2131230948;

    public static int drawableIdH = 2131230949;

    public static int drawableIdI = 2131230954;

    public static int drawableIdJ = 2131230977;

    public static int drawableIdK = 2131230986;

    public static int drawableIdL = 2131230989;

    /**
     * drawableIdM jumps from drawableIdL's 2131230989 to 2131231081, a gap of 92. The values are
     * therefore not a base plus the letter's position, and each one must be read by its name.
     */
    public static int drawableIdM = 2131231081;

    public static int drawableIdN = 2131231085;

    public static int drawableIdO = 2131231086;

    public static int drawableIdP = 2131231088;

    public static int drawableIdQ = 2131231089;

    public static int drawableIdR = 2131231090;

    public static int drawableIdS = 2131231104;

    public static int drawableIdT = 2131231105;

    public static int drawableIdU = 2131231121;

    public static int drawableIdV = 2131231124;

    public static int drawableIdW = 2131231125;

    public static int drawableIdX = 2131231126;

    public static int drawableIdY = 2131231127;

    public static int drawableIdZ = 2131231131;

    /**
     * A0 sits above the Upper run rather than right after Z: ZUpper is 2131231183 and A0 is
     * 2131231185. The whole A0 to Z0 run therefore lies between ZUpper and A0Upper in value.
     */
    public static int drawableIdA0 = 2131231185;

    public static int drawableIdB0 = 2131231192;

    public static int drawableIdC0 = 2131231193;

    public static int drawableIdD0 = 2131231197;

    public static int drawableIdE0 = 2131231204;

    public static int drawableIdF0 = 2131231209;

    public static int drawableIdG0 = 2131231210;

    public static int drawableIdH0 = 2131231216;

    public static int drawableIdI0 = 2131231220;

    public static int drawableIdJ0 = 2131231226;

    public static int drawableIdK0 = 2131231230;

    public static int drawableIdL0 = 2131231231;

    public static int drawableIdM0 = 2131231233;

    public static int drawableIdN0 = 2131231241;

    public static int drawableIdO0 = 2131231242;

    public static int drawableIdP0 = 2131231247;

    public static int drawableIdQ0 = 2131231249;

    public static int drawableIdR0 = 2131231251;

    public static int drawableIdS0 = 2131231252;

    public static int drawableIdT0 = 2131231255;

    public static int drawableIdU0 = 2131231256;

    public static int drawableIdV0 = 2131231257;

    public static int drawableIdW0 = 2131231264;

    public static int drawableIdX0 = 2131231265;

    public static int drawableIdY0 = 2131231268;

    public static int drawableIdZ0 = 2131231271;

    /**
     * Although declared after Z0, AUpper comes straight after drawableIdZ in value: Z is
     * 2131231131 and AUpper is 2131231132.
     */
    public static int drawableIdAUpper = 2131231132;

    public static int drawableIdBUpper = 2131231133;

    public static int drawableIdCUpper = 2131231137;

    public static int drawableIdDUpper = 2131231138;

    public static int drawableIdEUpper = 2131231140;

    public static int drawableIdFUpper = 2131231142;

    public static int drawableIdGUpper = 2131231146;

    public static int drawableIdHUpper = 2131231147;

    public static int drawableIdIUpper = 2131231149;

    public static int drawableIdJUpper = 2131231150;

    public static int drawableIdKUpper = 2131231151;

    public static int drawableIdLUpper = 2131231153;

    public static int drawableIdMUpper = 2131231154;

    public static int drawableIdNUpper = 2131231156;

    public static int drawableIdOUpper = 2131231157;

    public static int drawableIdPUpper = 2131231158;

    public static int drawableIdQUpper = 2131231159;

    public static int drawableIdRUpper = 2131231160;

    public static int drawableIdSUpper = 2131231163;

    public static int drawableIdTUpper = 2131231164;

    public static int drawableIdUUpper = 2131231165;

    public static int drawableIdVUpper = 2131231166;

    public static int drawableIdWUpper = 2131231169;

    public static int drawableIdXUpper = 2131231176;

    public static int drawableIdYUpper = 2131231177;

    public static int drawableIdZUpper = 2131231183;

    /**
     * The last run starts at 2131231273, just above Z0's 2131231271. It stops at T0, so it has 20
     * fields against 26 in each earlier run.
     */
    public static int drawableIdA0Upper = 2131231273;

    public static int drawableIdB0Upper = 2131231276;

    public static int drawableIdC0Upper = 2131231277;

    public static int drawableIdD0Upper = 2131231278;

    public static int drawableIdE0Upper = 2131231279;

    public static int drawableIdF0Upper = 2131231280;

    public static int drawableIdG0Upper = 2131231281;

    public static int drawableIdH0Upper = 2131231287;

    public static int drawableIdI0Upper = 2131231294;

    public static int drawableIdJ0Upper = 2131231295;

    public static int drawableIdK0Upper = 2131231298;

    public static int drawableIdL0Upper = 2131231302;

    /**
     * M0Upper jumps from L0Upper's 2131231302 to 2131231381, a gap of 79, the widest within this
     * run.
     */
    public static int drawableIdM0Upper = 2131231381;

    public static int drawableIdN0Upper = 2131231382;

    public static int drawableIdO0Upper = 2131231403;

    public static int drawableIdP0Upper = 2131231425;

    public static int drawableIdQ0Upper = 2131231432;

    public static int drawableIdR0Upper = 2131231446;

    public static int drawableIdS0Upper = 2131231447;

    /**
     * At 2131231448 this is the highest literal in the class. A literal added after it keeps the
     * ascending order only if its value is larger.
     */
    public static int drawableIdT0Upper = 2131231448;

    /**
     * From here each field is final and takes its value from an R.drawable field, so it cannot be
     * reassigned and no ordering of values applies. The first nine run in the same order as the
     * nine action strings in StringResourceIds.
     */
    public static final int DRAWABLE_QUICK_SHARE = blog.selmetec.android.R.drawable.drawable_quick_share;
    public static final int DRAWABLE_SHARE = blog.selmetec.android.R.drawable.drawable_share;
    public static final int DRAWABLE_SYNC_TO_CLOUD = blog.selmetec.android.R.drawable.drawable_sync_to_cloud;
    public static final int DRAWABLE_DOWNLOAD_VIDEO = blog.selmetec.android.R.drawable.drawable_download_video;
    /**
     * This entry is named DRAWABLE_CANCEL, while the string in the same position in
     * StringResourceIds is STRING_CANCEL_DOWNLOAD. The other eight keep the same suffix in both
     * classes.
     */
    public static final int DRAWABLE_CANCEL = blog.selmetec.android.R.drawable.drawable_cancel;
    public static final int DRAWABLE_CANCEL_UPLOAD = blog.selmetec.android.R.drawable.drawable_cancel_upload;
    public static final int DRAWABLE_PAUSE_UPLOAD = blog.selmetec.android.R.drawable.drawable_pause_upload;
    public static final int DRAWABLE_RESUME_UPLOAD = blog.selmetec.android.R.drawable.drawable_resume_upload;
    public static final int DRAWABLE_DELETE = blog.selmetec.android.R.drawable.drawable_delete;
    public static final int secondaryItemBackground = blog.selmetec.android.R.drawable.secondary_item_background;
    public static final int bgFirstItem = blog.selmetec.android.R.drawable.bg_first_item;
    public static final int primaryItemBackground = blog.selmetec.android.R.drawable.primary_item_background;
    public static final int bgLastItem = blog.selmetec.android.R.drawable.bg_last_item;
    public static final int deleteIcon = blog.selmetec.android.R.drawable.delete_icon;
    public static final int drawableIdLast = blog.selmetec.android.R.drawable.drawable_id_last;
    public static final int drawableIdMiddle = blog.selmetec.android.R.drawable.drawable_id_middle;
    public static final int drawableIdFirst = blog.selmetec.android.R.drawable.drawable_id_first;
    public static final int thumbnailFallback = blog.selmetec.android.R.drawable.thumbnail_fallback;
    public static final int downloadIcon = blog.selmetec.android.R.drawable.download_icon;
    public static final int uploadIcon = blog.selmetec.android.R.drawable.upload_icon;
    public static final int selectedIcon = blog.selmetec.android.R.drawable.selected_icon;
    public static final int drawableIdOn = blog.selmetec.android.R.drawable.drawable_id_on;
    public static final int drawableIdOff = blog.selmetec.android.R.drawable.drawable_id_off;
    public static final int toggledIcon = blog.selmetec.android.R.drawable.toggled_icon;
    public static final int untoggledIcon = blog.selmetec.android.R.drawable.untoggled_icon;
    public static final int modeIconActive = blog.selmetec.android.R.drawable.mode_icon_active;
    public static final int modeIconInactive = blog.selmetec.android.R.drawable.mode_icon_inactive;
    public static final int recordButtonActive = blog.selmetec.android.R.drawable.record_button_active;
    public static final int recordButtonInactive = blog.selmetec.android.R.drawable.record_button_inactive;
    public static final int confirmIcon = blog.selmetec.android.R.drawable.confirm_icon;
    public static final int copyEnabledIcon = blog.selmetec.android.R.drawable.copy_enabled_icon;
    public static final int disabledIcon = blog.selmetec.android.R.drawable.disabled_icon;
    public static final int playEnabledIcon = blog.selmetec.android.R.drawable.play_enabled_icon;
    /**
     * placeholder, thumbnail_placeholder and thumbnailFallback read three different R.drawable
     * fields, so replacing one image leaves the other two unchanged.
     */
    public static final int placeholder = blog.selmetec.android.R.drawable.placeholder;
    public static final int validEmailIcon = blog.selmetec.android.R.drawable.valid_email_icon;
    public static final int invalidEmailIcon = blog.selmetec.android.R.drawable.invalid_email_icon;
    public static final int selectedBackground = blog.selmetec.android.R.drawable.selected_background;
    public static final int unselectedBackground = blog.selmetec.android.R.drawable.unselected_background;
    public static final int thumbnailSelected = blog.selmetec.android.R.drawable.thumbnail_selected;
    public static final int ic_video_processing = blog.selmetec.android.R.drawable.ic_video_processing;
    public static final int ic_baseline_cancel_24_processing = blog.selmetec.android.R.drawable.ic_baseline_cancel_24_processing;
    public static final int leftTrimHandle = blog.selmetec.android.R.drawable.left_trim_handle;
    public static final int rightTrimHandle = blog.selmetec.android.R.drawable.right_trim_handle;
    public static final int cornerHandle = blog.selmetec.android.R.drawable.corner_handle;
    public static final int deleteHandle = blog.selmetec.android.R.drawable.delete_handle;
    public static final int threeItemHeaderIcon = blog.selmetec.android.R.drawable.three_item_header_icon;
    public static final int threeItemFirstIcon = blog.selmetec.android.R.drawable.three_item_first_icon;
    public static final int threeItemSecondIcon = blog.selmetec.android.R.drawable.three_item_second_icon;
    public static final int threeItemThirdIcon = blog.selmetec.android.R.drawable.three_item_third_icon;
    public static final int twoSectionHeaderIcon = blog.selmetec.android.R.drawable.two_section_header_icon;
    public static final int twoSectionFirstIcon = blog.selmetec.android.R.drawable.two_section_first_icon;
    public static final int closingOptionIcon = blog.selmetec.android.R.drawable.closing_option_icon;
    public static final int sectionFirstIcon = blog.selmetec.android.R.drawable.section_first_icon;
    public static final int portraitIcon = blog.selmetec.android.R.drawable.portrait_icon;
    public static final int landscapeIcon = blog.selmetec.android.R.drawable.landscape_icon;
    public static final int squareIcon = blog.selmetec.android.R.drawable.square_icon;
    public static final int orientationEndIcon = blog.selmetec.android.R.drawable.orientation_end_icon;
    public static final int dropDownBackground = blog.selmetec.android.R.drawable.drop_down_background;
    public static final int thumbnail_placeholder = blog.selmetec.android.R.drawable.thumbnail_placeholder;
    /**
     * This shares its simple name with StringResourceIds.pushNotification, which reads R.color
     * instead. Code that static-imports both must qualify the name with its class.
     */
    public static final int pushNotification = blog.selmetec.android.R.drawable.push_notification;
}
