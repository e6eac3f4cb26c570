/*
 * Static helper that sets a SelmetecImageView's picasso field from outside the view's own class.
 */
package image;

import blog.selmetec.android.common.image.SelmetecImageView;

import com.squareup.picasso.Picasso;

public abstract class ImageViewBinder {

    public static void setTransformer(SelmetecImageView selmetecImageView, Picasso transformer) {
        selmetecImageView.picasso = transformer;
    }
}
