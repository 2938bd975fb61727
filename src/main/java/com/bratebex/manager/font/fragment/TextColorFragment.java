/*
 * Shows a horizontal row of colour swatches and applies the chosen colour to the host editing
 * activity. When editType is 1 the colour goes to the selected sticker's text; when it is 2 it
 * goes to the activity's loadImage as a decimal string with mode 1. The first cell opens a
 * bottom-sheet colour picker, which is built once and then reused, and its changes take the same
 * two routes as a swatch tap. Every tap first gives an empty sticker a default text through
 * ensureDefaultText.
 */
package com.bratebex.manager.font.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bratebex.manager.font.InitApp;
import com.bratebex.manager.font.R;
import com.bratebex.manager.font.imgedit.CanvasSaveTask;
import com.bratebex.manager.font.imgedit.ColorPickerView;
import com.bratebex.manager.font.ui.widget.CommonViewHolder;
import com.bratebex.manager.font.ui.widget.HeaderFooterAdapter;
import com.bratebex.manager.font.util.AndroidUtils;
import com.bratebex.manager.font.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class TextColorFragment extends BaseFragment {

    /**
     * Read from the EDIT_TYPE argument in onCreateView. Any value other than 1 or 2 makes taps
     * update selectedColor without applying it anywhere.
     */
    private int editType;

    /**
     * Created on the first picker tap and then kept, so later taps reopen the same sheet, with the
     * picker still in the state it was left in.
     */
    private BottomSheetDialog colorDialog;

    /**
     * The last colour applied, as a packed ARGB int. It comes either from a resolved colour
     * resource or straight from the picker.
     */
    private int selectedColor;

    /**
     * Redraws the preview from the activity's current bitmap. For text edits it also fills in the
     * default text when the sticker is empty, and logs the text as it was before that.
     */
    public void refreshPreview(){
        activity.imageView.setImageBitmap(activity.getBitmap());
        if(editType == 1){
            AppLogger.logDebug("onTabSelected文字 颜色："+ ensureDefaultText());
        }
    }

    /**
     * The type is kept in the arguments Bundle rather than in a field, so it survives the system
     * recreating the fragment; onCreateView reads it back.
     */
    public static TextColorFragment newInstance(int type) {
        TextColorFragment fragment = new TextColorFragment();
        Bundle args = new Bundle();
        args.putInt("EDIT_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments editType stays 0, so swatch taps set selectedColor but send it
        // nowhere.
        if (args != null) {
            editType = args.getInt("EDIT_TYPE");
        }
        View rootView = inflater.inflate(R.layout.fragment_color, container, false);
        RecyclerView rv = rootView.findViewById(R.id.rv);
        //itemView 和itemClick
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The entries after the first are colour resource ids, resolved in bindItem and on click.
        // The first entry is drawn as the picker cell, and its value is never read as a colour in
        // this fragment.
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.WHITE);
        colors.add(R.color.main_color);
        colors.add(R.color.color_green);
        colors.add(R.color.color_red_dark);
        colors.add(R.color.color_purple);
        colors.add(R.color.color_orange);
        colors.add(R.color.color_yellow_dark);
        colors.add(R.color.color_yellow);
        final HeaderFooterAdapter<Integer> adapter = new HeaderFooterAdapter<Integer>(getContext(), colors, R.layout.list_item_color) {
            @Override
            public void bindItem(CommonViewHolder holder, Integer item, int pos) {
                TextView textView = (TextView) holder.findView(R.id.tv);
                if (pos == 0) {
                    textView.setBackgroundResource(R.drawable.bg_color_pick);
                } else {
                    // mutate gives each row its own drawable state, so its colour is not shared.
                    GradientDrawable gd= (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.bg_color_item).mutate();
                    gd.setColor(ContextCompat.getColor(activity, item));
                    // View.setBackground does not exist before API 16, so the older path sets the
                    // colour resource itself as the background, without the bg_color_item
                    // drawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        textView.setBackground(gd);
                    } else {
                        textView.setBackgroundResource(item);
                    }
                }
            }
        };
        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView rv, CommonViewHolder holder, int pos) {
                // Runs before the branch, so an empty sticker gets the default text even when the
                // tap only opens the picker.
                ensureDefaultText();

                // Stays 0 for the picker cell, so the log line below shows 0 for it.
                int colorResId = 0;
                if (pos == 0) {
                    showColorPicker();
                } else {
                    Integer item = adapter.getItemAt(pos);
                    if(item == null) return;
                    colorResId = item;
                    // Turns the resource id into a packed colour int, which is the form
                    // setTextColor and loadImage take.
                    selectedColor = ContextCompat.getColor(InitApp.getAppContext(), colorResId);
                    if (editType == 1) {
                        activity.selectedSticker.setTextColor(selectedColor);
                    } else if (editType == 2) {
                        // The colour travels as its decimal string. For example, opaque white is
                        // 0xFFFFFFFF as an int, which becomes "-1".
                        activity.loadImage(selectedColor + "", 1);
                    }
                }
                AppLogger.logDebug("color", "data:" + colorResId);
            }
        });
        rv.addItemDecoration(new SpacingDecoration(AndroidUtils.dpToPx(activity, 11f)));
        rv.setAdapter(adapter);

        return rootView;
    }

    /**
     * Returns the text read before the default was applied. For an empty sticker the caller
     * therefore gets that empty or null value, not the default text.
     */
    private String ensureDefaultText() {
        String text = activity.selectedSticker.getText();
        if (TextUtils.isEmpty(text)) {
            activity.selectedSticker.setText(getString(R.string.txt_text));
        }
        return text;
    }

    /**
     * Builds the dialog on the first call only. The picker's listener writes each colour into
     * selectedColor and applies it as it changes, so there is no confirm step.
     */
    private void showColorPicker() {
        if (colorDialog == null) {
            View v = LayoutInflater.from(activity).inflate(R.layout.fragment_color_dialog, null, false);
            final View touchView = v.findViewById(R.id.vTouch);
            ColorPickerView colorPickerView = v.findViewById(R.id.cpv);
            colorPickerView.setPanelSpacing(AndroidUtils.dpToPx(activity, 35f));
            colorPickerView.setAlphaPanelWidth(AndroidUtils.dpToPx(activity, 8f));
            colorPickerView.setHuePanelWidth(AndroidUtils.dpToPx(activity, 8f));
            colorPickerView.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {

                @Override
                public void onColorChanged(int color) {
                    AppLogger.logDebug("color_dialog", "color:" + color);
                    selectedColor = color;
                    if (editType == 1) {
                        activity.selectedSticker.setTextColor(color);
                    } else if (editType == 2) {
                        activity.loadImage("" + color, 1);
                    }
                }
            });

            colorDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            colorDialog.setContentView(v);
            final BottomSheetBehavior behavior = colorDialog.getBehavior();
            // Turns dragging off again whenever the sheet settles collapsed or expanded. When the
            // sheet is swiped down to hidden, it dismisses the dialog.
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    AppLogger.logDebug("color_dialog", "onStateChanged:" + newState);
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_EXPANDED) {
                        behavior.setDraggable(false);
                    } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        behavior.setDraggable(false);
                        AndroidUtils.dismissDialog(colorDialog);
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            });

            // Dragging is on only while a finger is down on the touch strip, so gestures on the
            // picker panels change the colour instead of moving the sheet. Returning true keeps
            // all of the strip's touch events for this listener.
            touchView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            behavior.setDraggable(true);
                            AppLogger.logDebug("color_dialog", "ACTION_DOWN");
                            break;
                        case MotionEvent.ACTION_UP:
                            behavior.setDraggable(false);
                            AppLogger.logDebug("color_dialog", "ACTION_UP");
                            break;
                    }
                    return true;
                }
            });
            colorDialog.setCancelable(true);
            // The sheet starts undraggable; only the touch strip turns dragging on.
            behavior.setDraggable(false);
            colorDialog.setCanceledOnTouchOutside(true);
        }

        colorDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending save task, allowing interruption, so that it does not keep running
        // after the fragment is destroyed.
        if (colorTask != null && !colorTask.isCancelled()) {
            colorTask.cancel(true);
        }
    }

    /**
     * Adds horizontal gaps between swatches: the first item gets twice the spacing on its left,
     * and every item gets the spacing on its right. For example, if 11 dp is 22 px, the first item
     * has 44 px before it and each item has 22 px after it.
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A view that is being removed can report NO_POSITION (-1); it gets only the right
            // gap.
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                outRect.left = spacing * 2;
            }
            outRect.right = spacing;
        }
    }

    private ColorTask colorTask;

    private final class ColorTask extends CanvasSaveTask {

        protected ColorTask() {
            super(null);
        }

    }

}
