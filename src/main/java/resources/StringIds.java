/*
 * String resource ids for zoom, users, failure messages, roles, actions and kinds, as static
 * constants. res.StringIds has the same simple name and also holds update and add for the same two
 * resources, so either class serves those and a file importing both must qualify one by package.
 */
package resources;

// Resource holder: each field names the resource of the type its callers use.
public final class StringIds {
    /**
     * Private constructor and final class: only the static fields are read.
     */
    private StringIds() {
    }

    public static final int zoomLevel = blog.selmetec.android.R.string.zoomLevel;
    public static final int usersHeader = blog.selmetec.android.R.string.usersHeader;
    public static final int empty_project_error = blog.selmetec.android.R.string.empty_project_error;
    /**
     * Nine failure messages, processingFailureMessage to sceneRenderFailureMessage, each with its
     * own id, so a failure kind gets its text changed alone; a new kind needs its own resource and
     * field here.
     */
    public static final int processingFailureMessage = blog.selmetec.android.R.string.processingFailureMessage;
    public static final int encodingFailureMessage = blog.selmetec.android.R.string.encodingFailureMessage;
    public static final int decodingFailureMessage = blog.selmetec.android.R.string.decodingFailureMessage;
    public static final int writeFailureMessage = blog.selmetec.android.R.string.writeFailureMessage;
    public static final int sceneFailureMessage = blog.selmetec.android.R.string.sceneFailureMessage;
    public static final int sceneFrameFailureMessage = blog.selmetec.android.R.string.sceneFrameFailureMessage;
    public static final int sceneExportFailureMessage = blog.selmetec.android.R.string.sceneExportFailureMessage;
    public static final int storageFailureMessage = blog.selmetec.android.R.string.storageFailureMessage;
    public static final int sceneRenderFailureMessage = blog.selmetec.android.R.string.sceneRenderFailureMessage;
    /**
     * The four role texts each have a field named after their resource; a new role adds one of
     * each.
     */
    public static final int roleCollaborator = blog.selmetec.android.R.string.roleCollaborator;
    public static final int roleDefault = blog.selmetec.android.R.string.roleDefault;
    public static final int roleOwner = blog.selmetec.android.R.string.roleOwner;
    public static final int roleAdmin = blog.selmetec.android.R.string.roleAdmin;
    public static final int actionEditing = blog.selmetec.android.R.string.actionEditing;
    public static final int actionDefault = blog.selmetec.android.R.string.actionDefault;
    /**
     * Same resources as res.StringIds.update and res.StringIds.add, so a change to the text shows
     * through both holders.
     */
    public static final int update = blog.selmetec.android.R.string.update;
    public static final int add = blog.selmetec.android.R.string.add;
    public static final int primary_kind = blog.selmetec.android.R.string.primary_kind;
    public static final int secondary_kind = blog.selmetec.android.R.string.secondary_kind;
}
