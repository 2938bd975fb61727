/*
 * Drives EditTextActivity, which renders typed text in a given TTF over a background and saves the
 * result as a picture. The first test types text and checks that the sticker draws differently in
 * the file's font than in the default font. It then picks a text style item and a wallpaper,
 * saves, and reads the stored image back through MediaStore. The second test feeds loadImage a
 * colour, a drawable id and a file, told apart by its second argument, and checks that an
 * unreadable file keeps the old bitmap. NATIVE graphics mode makes drawing produce real pixels,
 * which the pixel checks need.
 */
package com.bratebex.manager.font.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bratebex.manager.font.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTextActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private EditTextActivity open() throws Exception {
        // The activity gets its own copy of DejaVu Serif through EXTRA_TTF_PATH; the system font
        // path must exist on the machine running the test.
        File ttf = new File(tmp.getRoot(), "DejaVuSerif.ttf");
        Files.copy(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSerif.ttf"), ttf.toPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTextActivity.class)
                .putExtra("EXTRA_TTF_PATH", ttf.getPath());
        return Robolectric.buildActivity(EditTextActivity.class, intent).setup().get();
    }

    private static void click(RecyclerView list, int position) {
        // findViewByPosition gives null when that row is not laid out, which makes this throw;
        // idling then runs whatever the click posted.
        list.getLayoutManager().findViewByPosition(position).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void makesATextPictureInTheFontAndSavesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EditTextActivity activity = open();
        ((EditText) activity.findViewById(R.id.input)).setText("Hi");
        // Text typed into the input reaches the selected sticker.
        assertEquals("Hi", activity.selectedSticker.getText());
        // the sticker draws in the given font, not the default one
        Bitmap inFont = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        activity.selectedSticker.drawText(new Canvas(inFont));
        Bitmap inDefault = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        activity.selectedSticker.setTypeface(Typeface.DEFAULT);
        activity.selectedSticker.drawText(new Canvas(inDefault));
        // sameAs compares pixels, so a difference shows the font file is in use; the next line
        // puts that font back for the save.
        assertFalse(inFont.sameAs(inDefault));
        activity.selectedSticker.setTypeface(Typeface.createFromFile(new File(tmp.getRoot(), "DejaVuSerif.ttf")));

        activity.findViewById(R.id.edit_text).performClick();
        ShadowLooper.idleMainLooper();
        // edit_text flips to child 1, and back returns to child 0 without leaving the activity.
        assertEquals(1, activity.flipper.getDisplayedChild());
        // The pick at position 3 sets the text colour that the saved-picture check looks for.
        click((RecyclerView) activity.findViewById(R.id.page_text).findViewById(R.id.rv), 3);
        activity.onBackPressed();
        assertEquals(0, activity.flipper.getDisplayedChild());

        activity.findViewById(R.id.edit_bg).performClick();
        ShadowLooper.idleMainLooper();
        TabLayout tabs = activity.findViewById(R.id.page_bg).findViewById(R.id.tab_layout);
        // Tab 1 is checked by its label before it is selected.
        assertEquals(context.getString(R.string.common_bg_wallpaper), tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // The wallpaper at position 1 sets the size and corner pixel that the saved picture is
        // checked against.
        click((RecyclerView) activity.findViewById(R.id.page_bg).findViewById(R.id.recyclerview), 1);

        activity.findViewById(R.id.save).performClick();
        // Saving finishes off the main thread, so this polls up to 100 rounds of 50 ms for a
        // toast.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(context.getString(R.string.save_done), ShadowToast.getTextOfLatestToast());
        // The LIKE pattern with % matches any display name that starts with font_picture_.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?",
                new String[]{"font_picture_%"}, null);
        assertTrue(cursor.moveToFirst());
        Bitmap saved = BitmapFactory.decodeFile(cursor.getString(0));
        cursor.close();
        // the preset's picture, with the text in the red swatch's colour on it
        assertEquals(540, saved.getWidth());
        assertEquals(0xFF90CAF9, saved.getPixel(0, 0));
        boolean red = false;
        // Scans the middle row for any pixel in the text colour, stopping at the first match.
        for (int x = 0; x < saved.getWidth() && !red; x++) {
            red = saved.getPixel(x, saved.getHeight() / 2) == 0xFFC62828;
        }
        assertTrue(red);
    }

    @Test
    public void backgroundIsAColourADrawableOrAFileAndAnUnreadableFileKeepsTheOldOne() throws Exception {
        EditTextActivity activity = open();
        // Mode 1 reads the string as a colour int; String.valueOf(Color.RED) is its decimal value.
        activity.loadImage(String.valueOf(Color.RED), 1);
        assertEquals(Color.RED, activity.getBitmap().getPixel(0, 0));
        // The view shows the very same Bitmap object that getBitmap returns, not a copy.
        assertSame(activity.getBitmap(), ((android.graphics.drawable.BitmapDrawable) activity.imageView.getDrawable()).getBitmap());

        // Mode 2 reads the string as a drawable resource id.
        activity.loadImage(String.valueOf(R.drawable.res_bg_icon2), 2);
        assertEquals(0xFFF8BBD0, activity.getBitmap().getPixel(0, 0));

        File png = tmp.newFile("pic.png");
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Mode 3 decodes the file at the path, so the 40x30 PNG gives a width of 40.
        activity.loadImage(png.getPath(), 3);
        assertEquals(40, activity.getBitmap().getWidth());

        Bitmap before = activity.getBitmap();
        File notAPicture = tmp.newFile("notes.txt");
        Files.write(notAPicture.toPath(), "not a picture".getBytes());
        // The text file cannot be decoded, so the earlier bitmap object stays and
        // image_load_failed is shown as a toast.
        activity.loadImage(notAPicture.getPath(), 3);
        assertSame(before, activity.getBitmap());
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(activity.getString(R.string.image_load_failed), ShadowToast.getTextOfLatestToast());
    }
}
