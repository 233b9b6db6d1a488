/*
 * Handles a click in a dialog by closing that dialog and opening the crop screen for a result. The
 * crop is fixed to a one-to-one ratio, with guidelines and the crop overlay shown. The options
 * travel inside a nested bundle under the crop extra keys.
 */
package app.launcher.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrovan.ioslauncher.activity.CropImageActivity;
import com.welrovan.ioslauncher.activity.EditAppActivity;
import com.welrovan.ioslauncher.view.cropimage.CropImageOptions;
import com.welrovan.ioslauncher.view.cropimage.CropImageView;

public class CropImageClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final EditAppActivity activity;

    public CropImageClickListener(EditAppActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the crop screen starts, so it is already gone when the user
        // comes back.
        dialog.dismiss();

        Intent intent = new Intent();
        intent.setClass(activity, CropImageActivity.class);
        Bundle bundle = new Bundle();
        // square crop with guidelines shown
        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        options.fixAspectRatio = true;
        options.showCropOverlay = true;
        // No source image is passed in the bundle.
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        // The activity's result callback gets request code 102, which tells this crop result apart
        // from its other results.
        activity.startActivityForResult(intent, 102);
    }
}
