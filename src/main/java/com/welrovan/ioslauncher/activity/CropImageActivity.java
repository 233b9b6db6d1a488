/*
 * The options and the source travel inside the CROP_IMAGE_EXTRA_BUNDLE extra. Without a source,
 * the system content picker is started and its answer is handled in onActivityResult, which
 * finishes the activity on any failure. returnCrop writes the crop to a fixed cache file and only
 * then sets the result.
 */
package com.welrovan.ioslauncher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.view.cropimage.CropImageOptions;
import com.welrovan.ioslauncher.view.cropimage.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops a picture: the one named by CROP_IMAGE_EXTRA_SOURCE, or else one the user picks. "Done"
 * returns the cropped part as a PNG file (the result's data Uri), as the options in
 * CROP_IMAGE_EXTRA_OPTIONS ask.
 */
public class CropImageActivity extends AppCompatActivity {
    /**
     * Request code for the picker; onActivityResult ignores results with any other code.
     */
    static final int PICK_IMAGE = 200;
    CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        cropImageView = findViewById(R.id.cropImageView);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = null;
        if (bundle != null) {
            // The class loader is set before reading the parcelables so the bundle can unmarshal
            // CropImageOptions.
            bundle.setClassLoader(CropImageOptions.class.getClassLoader());
            CropImageOptions options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
            if (options != null) {
                cropImageView.setOptions(options);
            }
            source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        }
        findViewById(R.id.crop_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.crop_done).setOnClickListener(v -> returnCrop());
        // When the activity is recreated with saved state, neither the image load nor the picker
        // launch is repeated.
        if (savedInstanceState != null) {
            return;
        }
        if (source != null) {
            loadImage(source);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        // A cancelled pick, an empty result or an unreadable image all close the screen.
        if (resultCode != RESULT_OK || data == null || data.getData() == null || !loadImage(data.getData())) {
            finish();
        }
    }

    private boolean loadImage(Uri uri) {
        // Try-with-resources closes the stream; an unreadable or forbidden Uri returns false
        // instead of throwing.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            cropImageView.setImageBitmap(bitmap);
            // decodeStream returns null for data it cannot decode, and that counts as failure.
            return bitmap != null;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    private void returnCrop() {
        // Nothing happens when the view has no crop to give.
        Bitmap cropped = cropImageView.getCroppedImage();
        if (cropped == null) {
            return;
        }
        // The same cache file is overwritten by every crop, so the receiver has to read it before
        // the next crop.
        File file = new File(getCacheDir(), "cropped_icon.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // If writing fails, the activity stays open and no result is set.
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
