/*
 * Shows a preview of a local font file whose path arrives in the "extra_font_data" extra. onCreate
 * builds the views and shows a loading dialog, then sets up the ad manager, and then loadFont
 * parses the font on a background thread. That thread builds the entry, chooses a FontAction
 * subclass by device type, checks whether the font is installed, publishes fontFile and posts
 * message 1. PreviewHandler handles the message on the main thread: it dismisses the loader and
 * renders the sample texts. Until that happens fontFile is null, so applying, opening details,
 * sharing and binding all return early. The More popup offers sharing through FileProvider and
 * deletion after a confirmation dialog.
 */
package com.bratebex.manager.font.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.bratebex.manager.font.InitApp;
import com.bratebex.manager.font.ad.AdBase;
import com.bratebex.manager.font.h.a.RemoteConfig;
import com.bratebex.manager.font.model.LocalFontEntry;
import com.bratebex.manager.font.action.FontAction;
import com.bratebex.manager.font.action.FontReplacer;
import com.bratebex.manager.font.installer.FontWriter;
import com.bratebex.manager.font.installer.TheftDetector;
import com.bratebex.manager.font.action.ThemeApplier;
import com.bratebex.manager.font.ui.widget.ActionBar;
import com.bratebex.manager.font.util.AndroidUtils;
import com.bratebex.manager.font.util.DeviceUtils;
import com.bratebex.manager.font.util.ProcessExitMonitor;
import com.bratebex.manager.font.dialog.LoadingDialog;
import com.bratebex.manager.font.dialog.MessageCheckDialog;
import com.umeng.analytics.MobclickAgent;
import com.bratebex.manager.font.R;

import java.io.File;

public class LocalFontPreviewActivity extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = LocalFontPreviewActivity.class.getSimpleName();

    private Context appContext;

    /**
     * Null until the worker thread in loadFont finishes; it is assigned on that thread and read on
     * the main thread after the handler message.
     */
    private LocalFontEntry fontFile;

    private ImageButton moreButton;
    private PopupWindow moreMenu;

    /**
     * Starts as a plain FontAction so the stop call in onDestroy and the apply button have an
     * object before loading ends; loadFont replaces it with the device-specific subclass.
     */
    private FontAction renderer = new FontAction();

    /**
     * Created with the activity and released in onDestroy.
     */
    private AdBase adManager = AdBase.create();

    // ---------- 初始化及释放资源的内容 ----------

    private void showDeleteDialog() {
        // The font title is passed as the value to highlight in red within the confirmation
        // message.
        final MessageCheckDialog dialog = new MessageCheckDialog(LocalFontPreviewActivity.this,
                AndroidUtils.buildHighlightedString(appContext, R.string.confirmDeleteMessage,
                        R.color.material_color_red, new String[]{fontFile.title}));
        dialog.positiveButton.setText(R.string.confirm);
        dialog.positiveButton.setBackgroundResource(R.drawable.selector_ripple_transparent_red);
        dialog.negativeButton.setText(R.string.cancel);
        dialog.negativeButton.setBackgroundResource(R.drawable.selector_ripple_transparent_dark);
        dialog.negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 删除该字体文件并退出预览
                fontFile.deleteFiles(appContext);
                LocalFontPreviewActivity.this.finish();
                LocalFontPreviewActivity.this.overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_next_out);
            }
        });
        // Outside taps cannot cancel the dialog, but the key listener below still dismisses it on
        // the back key.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        // Showing a dialog on an activity that is finishing is skipped.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void initViews() {
        final ActionBar actionBar = this.findViewById(R.id.actionBar);
        actionBar.leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LocalFontPreviewActivity.this.finish();
                LocalFontPreviewActivity.this.overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_next_out);
            }
        });
        // The returned button is kept so the popup menu can use it as its anchor.
        moreButton = actionBar.addAction(R.drawable.menu_more, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMoreMenu(moreButton);
            }
        });
        previewContainer = this.findViewById(R.id.previewContainer);
        this.findViewById(R.id.fontDetail).setOnClickListener(this);
        findViewById(R.id.fontApply).setOnClickListener(this);
        // The loading dialog stays visible until PreviewHandler dismisses it; initViews has to run
        // before loadFont because the handler uses both this dialog and previewContainer.
        loadingDialog = new LoadingDialog(this, R.string.loading);
        loadingDialog.show();
    }

    private void shareFont() {
        if (fontFile == null) {
            return;
        }
        String srcPath = fontFile.getFontPath();
        if (TextUtils.isEmpty(srcPath)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        // FileProvider turns the path into a content URI; the authority is the package name plus
        // ".fileprovider".
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(srcPath));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The flag is set before leaving for the chooser, and onResume clears it when the user
        // returns.
        InitApp.taskStartAdShown = true;
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    /**
     * 绑定字体信息
     */
    private void bindFontInfo() {
        if (fontFile == null) {
            return;
        }
        // 标题栏
        ActionBar actionBar = this.findViewById(R.id.actionBar);
        actionBar.titleView.setText(fontFile.title);

        // One typeface is loaded and shared by all six sample views.
        Typeface typeFace = fontFile.loadTypeface();

        // 设置预览区
        previewContainer.removeAllViews();
        // Each call adds one line: the text size is in sp (TextView.setTextSize with a float) and
        // the top margin is in pixels; for example, app_name is drawn at 36sp with a 30px gap
        // above it.
        this.addSampleText(R.string.fontSample, 18, 0, typeFace);
        this.addSampleText(R.string.app_name, 36, 30, typeFace);
        this.addSampleText(R.string.fontSampleDigit, 18, 10, typeFace);
        this.addSampleText(R.string.fontSampleIdeograph, 24, 30, typeFace);
        this.addSampleText(R.string.fontSampleChinese, 18, 20, typeFace);
        this.addSampleText(R.string.fontSampleSentence, 18, 20, typeFace);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_next_out);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before the background load has published the font are ignored.
        if (fontFile == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.fontDetail:
                String path = fontFile.getFontPath();
                Intent intent = new Intent(this, EditTextActivity.class);
                intent.putExtra("EXTRA_TTF_PATH", path);
                startActivity(intent);
                this.overridePendingTransition(R.anim.activity_next_in, R.anim.activity_prev_out);
                break;
            // Applying delegates to whichever FontAction subclass loadFont chose for this device.
            case R.id.fontApply:
                // 根据设备情况, 渲染文件
                if (renderer != null) renderer.start();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        ProcessExitMonitor.getInstance(appContext).register(TAG);

        setContentView(R.layout.activity_local_font_detail);

        Intent intent = this.getIntent();
        // Without a launch intent there is no font path to load, so the screen closes before any
        // views are set up.
        if (intent == null) {
            this.finish();
            return;
        }
        this.initViews();

        // A remote-config flag chooses ad mode 2 or 0; the flag defaults to false.
        boolean supportBanner = RemoteConfig.getBoolean("ad_banner_local_preview", false);
        adManager.setAdMode(supportBanner ? 2 : 0);
        adManager.loadAd(this);

        // The extra may be absent, in which case null is passed unchanged to LocalFontEntry.
        String filePath = intent.getStringExtra("extra_font_data");
        this.loadFont(filePath);
    }

    @Override
    protected void onDestroy() {
        // Ads are released and the renderer stopped before the superclass teardown;
        // ProcessExitMonitor is unregistered last.
        adManager.release();
        renderer.stop();
        super.onDestroy();
        ProcessExitMonitor.getInstance(appContext).unregister(TAG);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only key-up events are handled. Back first tries an interstitial ad and, if one is
        // shown, consumes the key without leaving; other keys go to the superclass, and non-up
        // actions are consumed.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (adManager.showInterstitial()) {
                    return true;
                }
                super.onBackPressed();
                this.overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_next_out);
                return true;
            }
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        InitApp.taskStartAdShown = false; // 重置状态
    }

    /**
     * Built during activity construction on the main thread, so the no-argument Handler binds to
     * the main looper and handleMessage runs on the UI thread.
     */
    final PreviewHandler handler = new PreviewHandler();

    private LinearLayout previewContainer;
    private LoadingDialog loadingDialog;

    private void loadFont(final String filePath) {
        // 加载字体文件太耗时, 独立线程
        new Thread(new Runnable() {
            // Entry parsing, info loading and the installed check all run on this thread; the UI
            // is touched only through the handler.
            @Override
            public void run() {
                // 降低为后台优先级
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                // 加载字体数据
                LocalFontEntry entry = new LocalFontEntry(filePath);
                // 加载资料信息(依赖于字体资料)
                entry.loadInfo();

                // The device type picks the FontAction subclass; any value other than 2, 3 or 4
                // falls through to FontWriter, the same as 1.
                int deviceType = DeviceUtils.getDeviceType(appContext);

                // 根据设备情况, 选择渲染方式

                switch (deviceType) {
                    case 1:
                        renderer = new FontWriter(LocalFontPreviewActivity.this, entry);
                        break;
                    case 2:
                        renderer = new FontReplacer(LocalFontPreviewActivity.this, entry);
                        break;
                    case 3:
                        renderer = new TheftDetector(LocalFontPreviewActivity.this, entry);
                        break;
                    case 4:
                        renderer = new ThemeApplier(LocalFontPreviewActivity.this, entry);
                        break;
                    default:
                        renderer = new FontWriter(LocalFontPreviewActivity.this, entry);
                }
                // 检查当前字体是否被应用
                renderer.checkInstalled();

                // fontFile is published only after renderer is set and checked, so by the time
                // click handlers see a non-null font the matching renderer is ready.
                fontFile = entry;
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    // 展示"更多"弹出菜单
    private void showMoreMenu(View anchor) {
        // The popup is inflated once on first use and reused by later opens.
        if (moreMenu == null) {
            moreMenu = new PopupWindow(this);
            View moreView = LayoutInflater.from(this).inflate(R.layout.content_more_local_font, null, false);
            moreView.findViewById(R.id.actionShare).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    moreMenu.dismiss();
                    shareFont();
                }
            });
            moreView.findViewById(R.id.actionDelete).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    moreMenu.dismiss();
                    showDeleteDialog();
                }
            });
            moreMenu.setContentView(moreView);
            // Outside touches dismiss the popup.
            moreMenu.setOutsideTouchable(true);
        }
        moreMenu.showAsDropDown(anchor);
    }

    /**
     * Reacts only to message 1, which loadFont posts once the font is ready.
     */
    class PreviewHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // 展示字体样例; a load that ends after the preview closed shows nothing
            if (msg.what == 1 && !isDestroyed()) {
                // 关闭加载框
                loadingDialog.dismiss();
                // Binding happens after dismissal, so the samples are built once the loader is
                // gone.
                bindFontInfo();
            }
        }
    }

    // ---------- 添加字体样例文本 ----------

    private void addSampleText(int resId, int size, int marginTop, Typeface typeFace) {
        String text = this.getString(resId);
        this.addTextView(text, size, marginTop, typeFace);
    }

    private void addTextView(String text, int size, int marginTop, Typeface typeFace) {
        // The view is created with the application context and styled with the shared text colour
        // before it is appended to previewContainer.
        TextView textView = new TextView(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = marginTop;
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextSize(size);
        textView.setTypeface(typeFace);
        textView.setTextColor(appContext.getResources().getColor(R.color.default_text_color));
        previewContainer.addView(textView);
    }

}
