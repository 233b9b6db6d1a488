/*
 * Robolectric tests of CropImageActivity, run with native graphics so bitmaps are really encoded
 * to PNG and decoded back. Both tests launch the screen with no source, which makes it ask for a
 * picture through ACTION_GET_CONTENT. The test then answers that request through the activity's
 * shadow, either with a file or with a cancel. Afterwards it checks the finish state, the result
 * code and, for a finished crop, the saved image.
 */
package com.welrovan.ioslauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.view.cropimage.CropImageOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    /**
     * Builds the launch intent. The source and the options travel inside a nested bundle under
     * CROP_IMAGE_EXTRA_BUNDLE, not as top-level extras. fixAspectRatio is set, which the first
     * test needs to get a square result.
     */
    private static Intent cropIntent(Uri source) {
        CropImageOptions options = new CropImageOptions();
        options.fixAspectRatio = true;
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", source);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        return new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class).putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
    }

    @Test
    public void pickedPhotoIsCroppedToTheMiddleSquare() throws Exception {
        // A 60 x 30 image with one red pixel at its centre (30, 15). The middle square of side 30
        // starts at x = (60 - 30) / 2 = 15, so that pixel should land at (15, 15) in the crop.
        Bitmap photo = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        photo.setPixel(30, 15, Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the single red pixel keeps its exact colour in the file the
            // activity reads.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Without a source the screen asks for a picture first.
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, cropIntent(null)).setup().get();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Hands the picked file back as the picker's result, which gives the activity its source.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // Tapping done is what writes the crop and finishes with RESULT_OK.
        activity.findViewById(R.id.crop_done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap cropped;
        // The result's data is read as a plain file path, so the crop must be returned as a file
        // URI.
        try (FileInputStream in = new FileInputStream(shadowOf(activity).getResultIntent().getData().getPath())) {
            cropped = BitmapFactory.decodeStream(in);
        }
        assertEquals(30, cropped.getWidth());
        assertEquals(30, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(15, 15));
    }

    @Test
    public void cancelledPickClosesWithoutResult() {
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, cropIntent(null)).setup().get();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled pick with null data must close the screen and pass the cancel on.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
