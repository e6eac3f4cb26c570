/*
 * Integer resource ids, most of them named as request codes, kept as static constants. A class of
 * the same simple name sits in the resources package, so code that needs both must qualify one of
 * them by package.
 */
package res;

// Resource holder: each field names the resource of the type its callers use.
public final class IntegerIds {
    /**
     * The private constructor and final class leave nothing to use but the static fields.
     */
    private IntegerIds() {
    }

    /**
     * Each field holds an id, not the configured number; code that needs the number itself reads
     * it with Resources.getInteger(id).
     */
    public static final int loginRequestCode = blog.selmetec.android.R.integer.loginRequestCode;
    public static final int integerIndex = blog.selmetec.android.R.integer.optionsDialog;
    public static final int resolution_request_code = blog.selmetec.android.R.integer.resolutionOptionsRequest;
    public static final int video_request_code = blog.selmetec.android.R.integer.selectMusicRequest;
    public static final int delete_request_code = blog.selmetec.android.R.integer.deleteOptionsRequest;
    public static final int createCustomResult = blog.selmetec.android.R.integer.createCustomResult;
    public static final int customActionResult = blog.selmetec.android.R.integer.customActionResult;
    public static final int lower_third_request_code = blog.selmetec.android.R.integer.lower_third_request_code;
    public static final int symbol_menu_request_code = blog.selmetec.android.R.integer.symbol_menu_request_code;
    public static final int lower_third_menu_request_code = blog.selmetec.android.R.integer.lower_third_menu_request_code;
    public static final int text_menu_request_code = blog.selmetec.android.R.integer.text_menu_request_code;
    public static final int importMediaRequestCode = blog.selmetec.android.R.integer.importMediaRequestCode;
}
