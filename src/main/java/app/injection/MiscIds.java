package app.injection;

// Resource ids; each field is named after the hex id it holds.
public abstract class MiscIds {
    /**
     * Same 0x7f package with type byte 0x15: 0x7f150130 = 2132082992.
     */
    public static int id_7f150130 = 2132082992;
    public static int id_7f150166 = 2132083046;
    public static int id_7f150167 = 2132083047;
    public static int id_7f1504f8 = 2132083960;

    public static final int editTextTheme = blog.selmetec.android.R.style.editTextTheme;
}
