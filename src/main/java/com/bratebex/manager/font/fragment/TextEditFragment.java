/*
 * Drives the selected text sticker's scale from a seek bar, and keeps the bar in step when the
 * sticker is scaled some other way. Progress maps linearly to a scale from 0.35 to 5.35, and the
 * sticker's scale callback maps it back. The sticker and preview image are reached through the
 * host EditTextActivity fields, so the fragment must be attached before any of its methods run.
 */
package com.bratebex.manager.font.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.imgedit.TextStickerView;
import com.bratebex.manager.font.util.AppLogger;

/**
 * 文字大小编辑fragment
 */
public class TextEditFragment extends BaseFragment {
    private AppCompatSeekBar sizeSeekBar;
    private SeekBar.OnSeekBarChangeListener seekListener;

    /**
     * 回调接口，更改进度条
     */
    private void bindScaleCallback() {
        activity.selectedSticker.setOnScaleCallBack(new TextStickerView.ScaleCallback() {
            @Override
            public void onScaleChanged(float currentScale) {
                // Inverse of the progress formula: with a max of 100, a scale of 2.85 gives (2.85
                // - 0.35) / 5 * 100 = 50, and the cast drops any fraction.
                float res = (currentScale - 0.35f) / 5 * sizeSeekBar.getMax();
                // The listener is removed while setting progress so that setProgress does not call
                // onProgressChanged and push the scale back onto the sticker; it is restored right
                // after.
                sizeSeekBar.setOnSeekBarChangeListener(null);
                sizeSeekBar.setProgress((int) res);
                sizeSeekBar.setOnSeekBarChangeListener(seekListener);
            }
        });
    }

    public static TextEditFragment newInstance() {
        return new TextEditFragment();
    }

    //文本为空时设置默认文字
    private String getTextOrDefault() {
        String text = activity.selectedSticker.getText();
        if (TextUtils.isEmpty(text)) {
            activity.selectedSticker.setText(getString(R.string.common_input_hint));
        }
        return text;
    }

    //刷新预览
    public void refreshPreview() {
        // Redraws the preview from the activity's bitmap, and puts the hint text on the sticker
        // when its text is empty. The log shows the text as read before that.
        activity.imageView.setImageBitmap(activity.getBitmap());
        String txt = activity.selectedSticker.getText();
        if (TextUtils.isEmpty(txt)) {
            activity.selectedSticker.setText(getString(R.string.common_input_hint));
        }
        AppLogger.logDebug("onTabSelected文字大小：" + txt);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_text_edit, container, false);
        initViews(root);
        return root;
    }

    //0.35 - 5.35
    private void initViews(View root) {
        sizeSeekBar = root.findViewById(R.id.seekBar);

        //改变文字大小
        seekListener=new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With a max of 100, progress 0 gives 0.35, 50 gives 2.85 and 100 gives 5.35.
                float scale= (float) progress*5/sizeSeekBar.getMax()+0.35f;
                activity.selectedSticker.setTextScale(scale);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Binding at each touch start attaches the callback to whichever sticker is
                // selected at that moment. An empty sticker then gets the hint text before it is
                // scaled.
                bindScaleCallback();
                getTextOrDefault();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        sizeSeekBar.setOnSeekBarChangeListener(seekListener);
    }
}
