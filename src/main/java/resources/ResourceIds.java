package resources;

import blog.selmetec.android.R;

/**
 * The field is static and not final, so reads see whatever id was last assigned.
 */
public abstract class ResourceIds {
    public static int resourceId = R.id.progressBar;

    public static final int assetItem = R.layout.virtual_background_item; // The virtual-background list item (its binding is VirtualBackgroundItemBinding)
}
