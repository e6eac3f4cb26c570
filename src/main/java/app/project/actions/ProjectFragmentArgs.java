/*
 * Turns the project screen's navigation Bundle into a typed holder with a project id, a preview
 * flag and a title. fromBundle is the only way to get an instance. It validates each key in a
 * fixed order and throws on the first problem, with IllegalArgumentException for a missing or null
 * project id or title. preview is optional and falls back to false. The getters cast values back
 * from an internal map, and equals, hashCode and toString combine all three values.
 */
package app.project.actions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import blog.selmetec.data.common.ObjectIdParcelable;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Represents the container used to inject the project fragment arguments.
 */
@SuppressWarnings("PMD.MethodCount")
public class ProjectFragmentArgs implements NavArgs {

    /**
     * Raw map from argument name to value; after fromBundle it always holds "project_id",
     * "preview" and "title".
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so that every instance goes through the checks in fromBundle.
     */
    private ProjectFragmentArgs() {
    }

    /**
     * Parse the project fragment arguments bundle.
     *
     * @param bundle to parse.
     * @return the parsed arguments.
     */
    @NonNull
    public static ProjectFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ProjectFragmentArgs projectFragmentArgs = new ProjectFragmentArgs();
        // Lets the bundle find the app's class loader when it unmarshals the ObjectIdParcelable
        // stored under project_id.
        bundle.setClassLoader(ProjectFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("project_id")) {
            // This depends only on the ObjectIdParcelable class, so it passes or fails the same
            // way on every call.
            if (Parcelable.class.isAssignableFrom(ObjectIdParcelable.class) || Serializable.class
                    .isAssignableFrom(
                            ObjectIdParcelable.class)) {
                ObjectIdParcelable projectId = (ObjectIdParcelable) bundle.get("project_id");
                // A key that is present but holds null is rejected, so getProjectId never returns
                // null.
                if (projectId == null) {
                    throw new IllegalArgumentException("Argument \"project_id\" is marked as non-null "
                            + "but was passed a null value.");
                }
                projectFragmentArgs.arguments.put("project_id", projectId);
            } else {
                throw new UnsupportedOperationException(
                        ObjectIdParcelable.class.getName() + " must implement Parcelable or " + "Serializable "
                                + "or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"project_id\" is missing and "
                    + "does not have an android:defaultValue");
        }
        if (bundle.containsKey("preview")) {
            boolean preview = bundle.getBoolean("preview");
            projectFragmentArgs.arguments.put("preview", preview);
        } else {
            // Unlike the other two arguments, preview is optional; a bundle without it yields
            // false rather than an exception.
            projectFragmentArgs.arguments.put("preview", false);
        }
        if (bundle.containsKey("title")) {
            String title = bundle.getString("title");
            // getString returns null for a key mapped to null, and such a title is rejected like a
            // missing one.
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null "
                        + "but was passed a null value.");
            }
            projectFragmentArgs.arguments.put("title", title);
        } else {
            // Thrown only after project_id and preview have been handled, so a bundle lacking both
            // project_id and title reports project_id.
            throw new IllegalArgumentException("Required argument \"title\" is missing and "
                    + "does not have an android:defaultValue");
        }
        return projectFragmentArgs;
    }

    /**
     * Get the preview flag.
     *
     * @return the preview.
     */
    public boolean getPreview() {
        // Unboxes the stored Boolean; fromBundle always stores a value, either from the bundle or
        // the false default.
        return (boolean) arguments.get("preview");
    }

    /**
     * Get the project ID.
     *
     * @return the project ID.
     */
    @NonNull
    public ObjectIdParcelable getProjectId() {
        return (ObjectIdParcelable) arguments.get("project_id");
    }

    /**
     * Get the project title.
     *
     * @return the project title.
     */
    @NonNull
    public String getTitle() {
        return (String) arguments.get("title");
    }

    @Override
    @SuppressWarnings("CyclomaticComplexity")
    public boolean equals(Object object) {  //NOPMD: CyclomaticComplexity
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        // The local variable shadows the field, so this.arguments is this instance's map and
        // arguments.arguments is the other instance's map.
        ProjectFragmentArgs arguments = (ProjectFragmentArgs) object;
        if (this.arguments.containsKey("project_id") != arguments.arguments
                .containsKey("project_id")) {
            return false;
        }
        // Null-tolerant comparison, delegating to ObjectIdParcelable.equals when this side is
        // non-null.
        if (getProjectId() != null ? !getProjectId().equals(arguments.getProjectId())
                : arguments.getProjectId() != null) {
            return false;
        }
        if (this.arguments.containsKey("preview") != arguments.arguments.containsKey(
                "preview")) {
            return false;
        }
        // Primitive comparison, so two holders built from bundles with and without preview=false
        // are equal.
        if (getPreview() != arguments.getPreview()) {
            return false;
        }
        if (this.arguments.containsKey("title") != arguments.arguments.containsKey("title")) {
            return false;
        }
        // Last check; because of the validation in fromBundle, title is never null here in
        // practice.
        return getTitle() != null ? getTitle().equals(arguments.getTitle())
                : arguments.getTitle() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
        // A boolean contributes 1 or 0. With a project id hash of 4, preview true and a title hash
        // of 2, result goes 31+4 = 35, then 35*31+1 = 1086, then 1086*31+2 = 33668.
        result = 31 * result + (getPreview() ? 1 : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text is built from the getters, so it shows the false default when preview was
        // absent from the bundle.
        return "ProjectFragmentArgs{"
                + "projectId=" + getProjectId()
                + ", preview=" + getPreview()
                + ", title=" + getTitle()
                + "}";
    }
}
