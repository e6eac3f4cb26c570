/*
 * Drawable ids of the options sheets' icons as static constants, sorted alphabetically by field
 * name. Many fields share their name with a field of Strings, which holds the options sheets'
 * texts, though the two classes are kept separately and nothing here links them. res.DrawableIds
 * is a separate holder with its own icons.
 */
package resources;

// Resource holder (the options sheets' icons): each field names the resource of the type its callers use.
public final class Drawables {
    /**
     * Private constructor and final class: the holder is never instantiated and only its static
     * fields are read.
     */
    private Drawables() {
    }

    /**
     * Keep the alphabetical order when adding an icon, so an entry and its name-mate in Strings
     * are found in the same place in both lists.
     */
    public static final int cancel = blog.selmetec.android.R.drawable.cancel;
    public static final int delete = blog.selmetec.android.R.drawable.delete;
    public static final int download = blog.selmetec.android.R.drawable.download;
    public static final int duplicate = blog.selmetec.android.R.drawable.duplicate;
    /**
     * Multi-word fields are camelCase forms of snake_case resource names, such as duplicateScene
     * for duplicate_scene and moveToStart for move_to_start; new entries follow the same rule.
     */
    public static final int duplicateScene = blog.selmetec.android.R.drawable.duplicate_scene;
    public static final int edit = blog.selmetec.android.R.drawable.edit;
    public static final int event = blog.selmetec.android.R.drawable.event;
    public static final int folder = blog.selmetec.android.R.drawable.folder;
    public static final int hidden = blog.selmetec.android.R.drawable.hidden;
    /**
     * hideLogo and showLogo, like mute and unmute and hidden and visible, are separate icons with
     * their own ids, one for each side of a pair.
     */
    public static final int hideLogo = blog.selmetec.android.R.drawable.hide_logo;
    public static final int info = blog.selmetec.android.R.drawable.info;
    public static final int move = blog.selmetec.android.R.drawable.move;
    public static final int moveToEnd = blog.selmetec.android.R.drawable.move_to_end;
    public static final int moveToStart = blog.selmetec.android.R.drawable.move_to_start;
    public static final int mute = blog.selmetec.android.R.drawable.mute;
    public static final int order = blog.selmetec.android.R.drawable.order;
    public static final int play = blog.selmetec.android.R.drawable.play;
    public static final int preview = blog.selmetec.android.R.drawable.preview;
    public static final int previewScene = blog.selmetec.android.R.drawable.preview_scene;
    public static final int project = blog.selmetec.android.R.drawable.project;
    public static final int remove = blog.selmetec.android.R.drawable.remove;
    public static final int showLogo = blog.selmetec.android.R.drawable.show_logo;
    public static final int unmute = blog.selmetec.android.R.drawable.unmute;
    public static final int upload = blog.selmetec.android.R.drawable.upload;
    public static final int visibility = blog.selmetec.android.R.drawable.visibility;
    public static final int visible = blog.selmetec.android.R.drawable.visible;
}
