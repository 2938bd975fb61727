// Replacement for the image picker library (not served by a registry): the picker's entry point.
package lib.image.picker.api;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import lib.image.picker.CameraActivity;
import lib.image.picker.PickerActivity;
import lib.image.picker.api.options.CameraOptions;
import lib.image.picker.api.options.PickerOptions;

public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    private ImageDisplayer imageDisplayer;

    public static ImageLoader getInstance() {
        return instance;
    }

    public void setImageDisplayer(ImageDisplayer imageDisplayer) {
        this.imageDisplayer = imageDisplayer;
    }

    public ImageDisplayer getImageDisplayer() {
        return imageDisplayer;
    }

    /**
     * Opens the camera; the fragment gets the picture's path in the String extra "result".
     */
    public void start(Fragment fragment, CameraOptions options, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), CameraActivity.class), requestCode);
    }

    /**
     * Opens the picture list; the fragment gets the chosen path in the String ArrayList extra
     * "result".
     */
    public void start(Fragment fragment, PickerOptions options, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_OPTIONS, options);
        fragment.startActivityForResult(intent, requestCode);
    }
}
