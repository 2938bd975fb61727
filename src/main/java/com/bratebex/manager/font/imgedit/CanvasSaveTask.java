package com.bratebex.manager.font.imgedit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.imgedit.matrix.Matrix3;
import com.bratebex.manager.font.ui.activity.EditTextActivity;
import com.bratebex.manager.font.util.AndroidUtils;
import com.bratebex.manager.font.util.AppLogger;
import com.bratebex.manager.font.util.MediaImageUtils;

import java.io.OutputStream;

/**
 * Draws the text sticker onto a copy of the background picture, at the picture's own size, and
 * saves the result as a PNG under Pictures. The result is the saved picture's Uri, or null.
 */
public class CanvasSaveTask extends AsyncTask<Bitmap, Void, Uri> {
    private final EditTextActivity activity;
    private Matrix viewToImage;

    public CanvasSaveTask(EditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // the image view draws the picture scaled and moved (fit centre); the sticker is in view
        // coordinates, so it is drawn through the inverse of that matrix
        float[] values = new float[9];
        // onPreExecute runs on the UI thread, so the view's matrix is read there before the
        // background work starts.
        activity.imageView.getImageMatrix().getValues(values);
        viewToImage = new Matrix();
        // Example: a picture 2000 px wide shown 1000 px wide has a scale of 0.5. The inverse
        // doubles the sticker's size and position into picture pixels.
        viewToImage.setValues(new Matrix3(values).invert().getValues());
    }

    @Override
    protected Uri doInBackground(Bitmap... params) {
        // A Canvas needs a mutable bitmap. Copying also leaves the caller's bitmap unchanged.
        Bitmap result = params[0].copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // Must come before drawText so the sticker's view coordinates land on the matching picture
        // pixels.
        canvas.concat(viewToImage);
        activity.selectedSticker.drawText(canvas);

        // The time in ms keeps the file names of successive saves apart.
        Uri uri = MediaImageUtils.insertImage("font_picture_" + System.currentTimeMillis() + ".png", "png");
        if (uri == null) {
            return null;
        }
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            // PNG is lossless, so the quality of 100 has no effect.
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            AppLogger.logDebug("CanvasSaveTask", "save failed: " + e);
            return null;
        }
        // Reached only after the PNG was written; a failed write returns before this.
        MediaImageUtils.markNotPending(uri);
        return uri;
    }

    @Override
    protected void onPostExecute(Uri uri) {
        AndroidUtils.showToastResource(activity, uri == null ? R.string.save_failed : R.string.save_done);
    }
}
