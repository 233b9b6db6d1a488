/*
 * Carries crop settings between screens as a Parcelable. writeToParcel writes five ints in a fixed
 * order, and the Parcel constructor reads them back in that same order. Any field added or moved
 * must change in both places together, or every later value reads into the wrong field.
 */
package com.welrovan.ioslauncher.view.cropimage;

import android.os.Parcel;
import android.os.Parcelable;

/** How CropImageActivity crops: guidelines, aspect ratio and whether the crop frame shows. */
public class CropImageOptions implements Parcelable {
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixAspectRatio;
    public boolean showCropOverlay = true;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        // The guideline mode travels as its ordinal. Reordering or inserting Guidelines values
        // makes a parcel written earlier read back as a different mode.
        guidelines = CropImageView.Guidelines.values()[in.readInt()];
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        // Booleans travel as 1 or 0, and any other int reads back as false.
        fixAspectRatio = in.readInt() == 1;
        showCropOverlay = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guidelines.ordinal());
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeInt(fixAspectRatio ? 1 : 0);
        dest.writeInt(showCropOverlay ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
