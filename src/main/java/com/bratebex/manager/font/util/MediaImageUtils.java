/*
 * Creates, finalizes, looks up and decodes images in the shared MediaStore image collection
 * through a ContentResolver. insertImage returns the URI to write into, and markNotPending clears
 * that row's pending state once writing is done. findImageUri maps a file path to a content URI
 * that loadBitmap can read.
 */
package com.bratebex.manager.font.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

import java.io.FileDescriptor;

public class MediaImageUtils {

    /**
     * The row goes under the Pictures directory with MIME type "image/" plus format, so "png"
     * gives "image/png". The result is null when the resolver refuses the insert.
     */
    public static Uri insertImage(String imageName, String format) {// 保存图片

	    ContentResolver resolver = Utils.getApp().getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageName);
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, imageName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/"+format);
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        AppLogger.logDebug("getInsertImgUri",insertUri == null ? "insertUri is null" : insertUri.toString());
        return insertUri;
    }


    public static void markNotPending(Uri uri){
        ContentValues contentValues = new ContentValues();
        ContentResolver resolver = Utils.getApp().getContentResolver();
        //清除待处理标志位,表示该文件处理完毕,其他App可以访问了。
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
        // Clearing the expiry together with the pending flag keeps MediaStore from later removing
        // the row as an abandoned pending item.
        contentValues.putNull(MediaStore.Images.Media.DATE_EXPIRES);
        resolver.update(uri, contentValues, null, null);
    }

    /**
     * Matches the DATA column against the given absolute path and uses only the first match. The
     * URI is built from that row's id, so id 42 gives the images collection URI ending in "/42".
     */
    public static Uri findImageUri(Context context, String file){
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { file }, null);
        // When no row matches, null is returned.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        }
        if (cursor != null) cursor.close();
        return null;
    }

    /**
     * Decodes the whole image at full size from a read-only descriptor. Any exception, such as for
     * a missing row, is printed and turns into null, and the decoder also gives null for a file it
     * cannot decode.
     */
    public static Bitmap loadBitmap(Context context,Uri imageUri){
        try {
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(imageUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
