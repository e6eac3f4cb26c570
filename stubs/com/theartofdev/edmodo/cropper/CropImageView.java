// Stand-in for com.theartofdev.edmodo:android-image-cropper (not served by any registry). No
// cropping UI here: the crop activity hands the source uri straight back, uncropped, as its result
// (the requested aspect ratio is carried in the intent but not applied). Like the real library,
// CropImageActivity must be declared in the app manifest. Only the members the app calls.
// The app uses only the nested CropResult; the cropping view itself is not part of the stand-in.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
    private CropImageView() {
    }

    public static class CropResult {
        private final Uri originalUri;
        private final Uri uri;

        CropResult(Uri originalUri, Uri uri) {
            this.originalUri = originalUri;
            this.uri = uri;
        }

        /** The uri of the image that was to be cropped. */
        public Uri getOriginalUri() {
            return originalUri;
        }

        /** The uri of the result image (here, the source image itself). */
        public Uri getUri() {
            return uri;
        }
    }
}
