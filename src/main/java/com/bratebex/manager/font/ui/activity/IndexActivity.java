/*
 * Runs at launch and decides whether the agreement screen is needed, using a stored acceptance
 * flag read through AppSettings. If the flag is set it goes straight to MainActivity. Otherwise it
 * shows the two policy links and two checkboxes, and the agree button stores the flag and starts
 * the permission request. Every permission outcome goes to onPermissionResult, which does the
 * one-time analytics and ad setup on the first result ever and then either shows a start splash ad
 * or opens the main screen. The activity stays registered on BusUtils between onCreate and
 * onDestroy, so a "1" message can also open the main screen.
 */
package com.bratebex.manager.font.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bratebex.manager.font.InitApp;
import com.bratebex.manager.font.ad.AdBase;
import com.bratebex.manager.font.g.AppSettings;
import com.bratebex.manager.font.util.AppLogger;
import com.bratebex.manager.font.util.PermissionUtils;
import com.bratebex.manager.font.dialog.MessageCheckDialog;
import com.bratebex.manager.font.R;

public class IndexActivity extends AppCompatActivity {


    /**
     * Application context captured at the start of onCreate; the click listeners use it to build
     * strings and intents.
     */
    private android.content.Context appContext;
    /**
     * Stays null until getAdManager first runs, which happens only on the first-ever permission
     * result; onDestroy checks for null before releasing it.
     */
    private AdBase adManager;

    // ---------- 初始化及释放资源的内容 ----------

    private AdBase getAdManager() {
        if (adManager == null) {
            adManager = AdBase.create();
        }
        return adManager;
    }

    /**
     * Finishing here takes this activity off the back stack, so pressing back in the main screen
     * does not return to the agreement screen.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The request holds a single entry, and both callbacks lead to onPermissionResult, so a denial
     * still ends on the main screen or the splash ad.
     */
    private void requestAppPermissions() {
        AppLogger.logDebug("application", "initPermission");
        PermissionUtils requestor = PermissionUtils.create(new String[]{
                "AI_CHE_DIAN_NEED",
        });
        requestor.setCallback(new PermissionUtils.PermissionCallback() {
            @Override
            public void onDenied() {
                onPermissionResult(false);
                AppLogger.logDebug("permission ttad", "onDenied");
            }

            @Override
            public void onGranted() {
                onPermissionResult(true);
            }
        });
        requestor.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();

        // Registration must come before any bus message can arrive for onMsgEvent; onDestroy
        // undoes it.
        BusUtils.register(this);

        // 检查用户是否已经同意用户协议
        if (!AppSettings.getBoolean(getApplicationContext(), "papers_agreed1000003", false)) {
            // The flag defaults to false, so a fresh install shows this layout; users who have
            // already agreed never inflate it.
            setContentView(R.layout.activity_index);
            // 设置说明文字
            TextView tvIndication = findViewById(R.id.tvProtoIndication);
            // The indication string is a format string that takes the privacy-policy and
            // service-terms names as its two arguments.
            tvIndication.setText(appContext.getString(R.string.protocolIndication,
                    appContext.getString(R.string.protocolIndication_privacyP),
                    appContext.getString(R.string.protocolIndication_serviceP)
            ));
            TextView tvPrivacy = findViewById(R.id.tvPrivacy);
            //下划线
            tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvPrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(appContext, WebPageActivity.class);
                    intent.putExtra("extra_url", "http://www.fontmanager.example/wp-content/uploads/privacy_policy_font.html");
                    startActivity(intent);
                }
            });
            TextView tvServer = findViewById(R.id.tvServer);
            tvServer.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvServer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(appContext, WebPageActivity.class);
                    intent.putExtra("extra_url", "http://www.fontmanager.example/wp-content/uploads/terms_service_font.html");
                    startActivity(intent);
                }
            });
            // 复选按钮默认不选中
            CheckBox cbPrivacy = findViewById(R.id.cbPrivacy);
            // Both boxes start unchecked every time the screen is built, so the user must tick
            // each one explicitly.
            cbPrivacy.setChecked(false);
            CheckBox cbServer = findViewById(R.id.cbServer);
            cbServer.setChecked(false);
            // 两个复选框都选中则保存同意状态并申请权限
            findViewById(R.id.btnAgree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkboxes are looked up again at click time, and both must be checked;
                    // the flag is written before the permission request, so the next launch skips
                    // this screen whatever the request returns.
                    if (((CheckBox) findViewById(R.id.cbPrivacy)).isChecked() && ((CheckBox) findViewById(R.id.cbServer)).isChecked()) {
                        AppSettings.putBoolean(getApplicationContext(), "papers_agreed1000003", true);
                        requestAppPermissions();
                    } else {
                        // When either box is unchecked, a hint dialog appears with only a positive
                        // button, and that button just dismisses it.
                        final MessageCheckDialog dialog = new MessageCheckDialog(IndexActivity.this, R.string.protocolIndication_hint);
                        dialog.setTitle(R.string.newsletterC_t);
                        dialog.getPositiveButton().setText(R.string.newsletterC_p);
                        dialog.getNegativeButton().setVisibility(View.GONE);
                        dialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        if (!IndexActivity.this.isFinishing()) {
                            dialog.show();
                        }

                    }
                }
            });
        } else {
            openMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad manager exists only if the first-run branch of onPermissionResult created it.
        if (adManager != null) {
            adManager.release();
        }
        BusUtils.unregister(this);
    }

    @BusUtils.Bus(tag = SplashActivity.BUS_TAG, threadMode = BusUtils.ThreadMode.MAIN)
    public void onMsgEvent(String msg) {
        // Only the exact string "1" opens the main screen; any other bus message on this tag is
        // ignored.
        if (msg.equals("1")) {
            openMainActivity();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * @param granted 权限是否已授予
     */
    private void onPermissionResult(boolean granted) {
        // The previous value is read before true is written, and true is written whether or not
        // permission was granted. On the first run it reads false, so setup and the splash ad
        // happen; every later call reads true and goes straight to the main screen.
        boolean alreadyHasPermission = SPUtils.getInstance().getBoolean("PERMISSION_GRANTED");
        SPUtils.getInstance().put("PERMISSION_GRANTED", true);
        if (granted) {
            AppLogger.logDebug("permission ttad", "onGranted");
        } else {
            AppLogger.logDebug("permission ttad", "onDenied");
        }
        if (!alreadyHasPermission) {
            InitApp.initUM();
            getAdManager().init(getApplicationContext());
            // The flag is set before the splash attempt; MainActivity clears it again in its
            // onCreate.
            InitApp.taskStartAdShown = true;
            // 展示启动广告
            if (AdBase.showStartSplash(this)) {
                // When a splash ad is shown, this method does not open the main screen; the other
                // path to it in this activity is onMsgEvent receiving "1".
                return;
            }
        }
        openMainActivity();
    }

}
