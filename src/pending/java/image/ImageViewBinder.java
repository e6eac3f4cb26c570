package image;

import blog.selmetec.android.common.image.SelmetecImageView;

import com.squareup.picasso.q_2;

public abstract class ImageViewBinder {

    public static void setTransformer(SelmetecImageView selmetecImageView, q_2 transformer) {
        // Overwrites the view's picasso field directly, replacing any earlier transformer.
        selmetecImageView.picasso = transformer;
    }
}
