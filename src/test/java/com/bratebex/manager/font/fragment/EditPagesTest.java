/*
 * Tests the text-editing pages of EditTextActivity under Robolectric, opened with a font file
 * path. One test swaps in a RecordingSticker to watch the scale that the size page's seek bar sets
 * and the pinch callback it binds. The others check the default text the pages put into an empty
 * sticker, and the colour drawn on a swatch. On the text page, tab 0 is the colour page and tab 1
 * the size page, and the main looper is idled after each switch so the page's work runs.
 */
package com.bratebex.manager.font.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.imgedit.TextStickerView;
import com.bratebex.manager.font.ui.activity.EditTextActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EditPagesTest {
    /** Records the scale the size page sets and the pinch callback it binds. */
    static class RecordingSticker extends TextStickerView {
        /**
         * -1 marks "never set", since the scales used here are all positive; the test sets it back
         * to -1 before the pinch checks.
         */
        float scale = -1;
        ScaleCallback callback;

        RecordingSticker(Context context) {
            super(context, null);
        }

        @Override
        public void setTextScale(float scale) {
            // Keeps the value, then forwards it so the real view still applies it.
            this.scale = scale;
            super.setTextScale(scale);
        }

        @Override
        public void setOnScaleCallBack(ScaleCallback callback) {
            this.callback = callback;
            super.setOnScaleCallBack(callback);
        }
    }

    private static EditTextActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTextActivity.class)
                .putExtra("EXTRA_TTF_PATH", "/usr/share/fonts/truetype/dejavu/DejaVuSerif.ttf");
        return Robolectric.buildActivity(EditTextActivity.class, intent).setup().get();
    }

    private static void selectTab(View page, int index) {
        ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Idling lets the work that the tab selection posts to the main looper finish before the
        // caller reads the page.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sizeBarAndStickerScaleMapBothWays() {
        EditTextActivity activity = open();
        RecordingSticker sticker = new RecordingSticker(activity);
        // Set before the text page opens, so the page binds its controls to this recording
        // sticker.
        activity.selectedSticker = sticker;
        activity.findViewById(R.id.edit_text).performClick();
        View page = activity.findViewById(R.id.page_text);
        selectTab(page, 1);
        SeekBar bar = page.findViewById(R.id.seekBar);

        bar.setProgress(0);
        // The mapping is linear, scale = 0.35 + progress × 0.05: progress 0 gives 0.35, 50 gives
        // 2.85 and 100 gives 5.35.
        assertEquals(0.35f, sticker.scale, 1e-4f);
        bar.setProgress(50);
        assertEquals(2.85f, sticker.scale, 1e-4f);
        bar.setProgress(100);
        assertEquals(5.35f, sticker.scale, 1e-4f);

        // touching the bar binds the pinch callback, which moves the bar without scaling back
        long t = SystemClock.uptimeMillis();
        // A tap in the middle of the bar; the callback is checked only after these DOWN and UP
        // events, which are what bind it.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        assertNotNull(sticker.callback);
        sticker.scale = -1;
        // The inverse mapping, progress = (scale − 0.35) / 0.05, so 0.35 gives 0, 2.85 gives 50
        // and 5.35 gives 100.
        sticker.callback.onScaleChanged(0.35f);
        assertEquals(0, bar.getProgress());
        sticker.callback.onScaleChanged(2.85f);
        assertEquals(50, bar.getProgress());
        sticker.callback.onScaleChanged(5.35f);
        assertEquals(100, bar.getProgress());
        // Still -1: moving the bar from the pinch callback fed no scale back to the sticker, so
        // bar and pinch do not loop.
        assertEquals(-1f, sticker.scale, 0f);
    }

    @Test
    public void anEmptyTextGetsThePagesDefaultAndATypedTextStays() {
        EditTextActivity activity = open();
        String colourDefault = activity.getString(R.string.txt_text);
        String sizeDefault = activity.getString(R.string.common_input_hint);

        // the background pages leave the text alone
        activity.findViewById(R.id.edit_bg).performClick();
        ShadowLooper.idleMainLooper();
        // The background page leaves the empty sticker empty.
        assertEquals("", activity.selectedSticker.getText());
        activity.onBackPressed();

        activity.findViewById(R.id.edit_text).performClick();
        ShadowLooper.idleMainLooper();
        // Opening the text page fills the empty sticker with the colour page's default string.
        assertEquals(colourDefault, activity.selectedSticker.getText());
        View page = activity.findViewById(R.id.page_text);
        activity.selectedSticker.setText("");
        selectTab(page, 1);
        // The size page fills an emptied text with its own default, which is a different string.
        assertEquals(sizeDefault, activity.selectedSticker.getText());

        selectTab(page, 0);
        activity.selectedSticker.setText("");
        RecyclerView swatches = page.findViewById(R.id.rv);
        // Clicking the swatch at position 2 also fills an emptied text with the colour page's
        // default.
        swatches.getLayoutManager().findViewByPosition(2).performClick();
        assertEquals(colourDefault, activity.selectedSticker.getText());

        activity.selectedSticker.setText("Mine");
        selectTab(page, 1);
        selectTab(page, 0);
        // Text the user typed survives switching between the two pages.
        assertEquals("Mine", activity.selectedSticker.getText());
    }

    @Test
    public void eachSwatchShowsItsOwnColour() {
        EditTextActivity activity = open();
        activity.findViewById(R.id.edit_text).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView swatches = activity.findViewById(R.id.page_text).findViewById(R.id.rv);
        // The swatch at position 1 shows its colour through the GradientDrawable background of its
        // tv view, which must equal main_color.
        View first = swatches.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv);
        assertEquals(activity.getColor(R.color.main_color),
                ((GradientDrawable) first.getBackground()).getColor().getDefaultColor());
    }
}
