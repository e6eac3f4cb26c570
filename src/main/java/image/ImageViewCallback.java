/*
 * Callback interface that receives a SelmetecImageView to act on it.
 */
package image;

import blog.selmetec.android.common.image.SelmetecImageView;

public interface ImageViewCallback {
    public void apply(SelmetecImageView view);
}
