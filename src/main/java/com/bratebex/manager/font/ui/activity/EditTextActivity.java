/*
 * Builds the editor screen and holds the background bitmap that the save button passes to
 * CanvasSaveTask. onCreate loads the sticker's typeface and mirrors every edit of the text field
 * into the sticker. It starts with a white square background and adds the text page and the
 * background page into their own containers. The edit buttons switch which container is visible
 * and refresh its page. Back moves the flipper back toward its first child before it leaves the
 * activity.
 */
package com.bratebex.manager.font.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.fragment.TabPageFragment;
import com.bratebex.manager.font.imgedit.CanvasSaveTask;
import com.bratebex.manager.font.imgedit.TextStickerView;
import com.bratebex.manager.font.ui.widget.ActionBar;
import com.bratebex.manager.font.util.AndroidUtils;

/**
 * Text picture editor: a text sticker in the font of EXTRA_TTF_PATH over a background picture.
 * The bottom flipper shows the text field and the two edit buttons, or the tab page of one edit
 * type (1 the text's colour and size, 2 the background's colour or picture).
 */
public class EditTextActivity extends AppCompatActivity implements View.OnClickListener {
    public ViewFlipper flipper;
    public ImageView imageView;
    public TextStickerView selectedSticker;

    private Bitmap bitmap;
    private TabPageFragment textPage;
    private TabPageFragment bgPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);

        ActionBar actionBar = findViewById(R.id.actionBar);
        actionBar.leftButton.setOnClickListener(this);
        actionBar.addAction(R.drawable.ic_save, this).setId(R.id.save);
        flipper = findViewById(R.id.flipper);
        imageView = findViewById(R.id.image);
        selectedSticker = findViewById(R.id.sticker);
        // Typeface.createFromFile throws when the file cannot be read as a font, and nothing here
        // catches it, so the activity needs a valid EXTRA_TTF_PATH.
        selectedSticker.setTypeface(Typeface.createFromFile(getIntent().getStringExtra("EXTRA_TTF_PATH")));
        EditText input = findViewById(R.id.input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, so the sticker always holds the field's whole current
                // text.
                selectedSticker.setText(s.toString());
            }
        });
        findViewById(R.id.edit_text).setOnClickListener(this);
        findViewById(R.id.edit_bg).setOnClickListener(this);

        // Color.WHITE is passed as its decimal string, -1, because mode 1 parses the value back
        // with Integer.parseInt.
        loadImage(String.valueOf(Color.WHITE), 1);
        textPage = TabPageFragment.newInstance(1);
        bgPage = TabPageFragment.newInstance(2);
        // Both pages are added once, each into its own container; showPage afterwards only
        // switches visibility, so switching pages never adds a fragment again.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.page_text, textPage)
                .add(R.id.page_bg, bgPage)
                .commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.save:
                // Saves whichever bitmap loadImage last accepted; a failed load leaves the earlier
                // one in place.
                new CanvasSaveTask(this).execute(getBitmap());
                break;
            case R.id.edit_text:
                showPage(textPage, R.id.page_text, R.id.page_bg);
                break;
            case R.id.edit_bg:
                showPage(bgPage, R.id.page_bg, R.id.page_text);
                break;
            default:
                break;
        }
    }

    /**
     * Shows one page's container, hides the other's, then has the shown page refresh its content.
     */
    private void showPage(TabPageFragment page, int shown, int hidden) {
        findViewById(shown).setVisibility(View.VISIBLE);
        findViewById(hidden).setVisibility(View.GONE);
        page.refreshPage();
    }

    @Override
    public void onBackPressed() {
        // from a tab page, back returns to the text field and the edit buttons
        if (flipper.getDisplayedChild() != 0) {
            flipper.showPrevious();
            return;
        }
        super.onBackPressed();
        // The transition is set after super.onBackPressed, which finishes the activity.
        overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_next_out);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Sets the background: mode 1 a colour (value is the colour int as a decimal string) filling a
     * square as wide as the screen, 2 a drawable resource id, 3 a picture file's path.
     */
    public void loadImage(String value, int mode) {
        Bitmap loaded;
        if (mode == 1) {
            // The square's side is the screen width in pixels: 1080 gives a 1080 by 1080 ARGB_8888
            // bitmap of 4,665,600 bytes.
            int size = getResources().getDisplayMetrics().widthPixels;
            loaded = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // In mode 1 the value must be a decimal int; parseInt throws NumberFormatException
            // otherwise.
            loaded.eraseColor(Integer.parseInt(value));
        } else if (mode == 2) {
            loaded = BitmapFactory.decodeResource(getResources(), Integer.parseInt(value));
        } else {
            loaded = BitmapFactory.decodeFile(value);
        }
        // decodeResource and decodeFile give null when the data cannot be decoded. The old
        // background then stays and only a toast appears; mode 1 never reaches this.
        if (loaded == null) {
            AndroidUtils.showToastResource(this, R.string.image_load_failed);
            return;
        }
        bitmap = loaded;
        imageView.setImageBitmap(bitmap);
    }
}
