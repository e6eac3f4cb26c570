// Stand-in for com.theartofdev.edmodo:android-image-cropper (not served by any registry). No
// cropping UI here: the crop activity hands the source uri straight back, uncropped, as its result
// (the requested aspect ratio is carried in the intent but not applied). Like the real library,
// CropImageActivity must be declared in the app manifest. Only the members the app calls.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        if (source == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(source, source));
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
