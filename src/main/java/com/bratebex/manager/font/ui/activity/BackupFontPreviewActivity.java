/*
 * Shows a preview of a backed-up font and lets the user either delete it or write it over the
 * system font files with root access. onCreate builds a BackupFontEntry from an intent extra, and
 * setupViews fills the page with sample text in that font. onClick handles two buttons, one of
 * which sets the two replace flags through a checkbox dialog. FontApplyTask then reads those flags
 * on a background thread while copying files. The fontApplyTask field is non-null only while a
 * task runs, which blocks further clicks, and the task's integer result picks a reboot dialog or a
 * root-help dialog.
 */
package com.bratebex.manager.font.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bratebex.manager.font.ad.AdBase;
import com.bratebex.manager.font.model.BackupFontEntry;
import com.bratebex.manager.font.dialog.CheckItemDialog;
import com.bratebex.manager.font.dialog.DownloadDialog;
import com.bratebex.manager.font.dialog.LoadingDialog;
import com.bratebex.manager.font.dialog.MessageCheckDialog;
import com.bratebex.manager.font.i.RootShell;
import com.bratebex.manager.font.prefs.PrefsHelper;
import com.bratebex.manager.font.ui.widget.ActionBar;
import com.bratebex.manager.font.util.AndroidUtils;
import com.bratebex.manager.font.util.ProcessExitMonitor;
import com.umeng.analytics.MobclickAgent;
import com.bratebex.manager.font.R;

import java.io.File;

public class BackupFontPreviewActivity extends FragmentActivity implements View.OnClickListener {

	private static final String TAG = BackupFontPreviewActivity.class
			.getSimpleName();

	/**
	 * Application context captured in onCreate and used for the exit monitor, the preview
	 * TextViews, toasts and the package checks.
	 */
	private Context context;
	private LinearLayout pageContainer;
	private BackupFontEntry fontInfo;

	/**
	 * Both flags start true, are toggled by the options dialog and are read in doInBackground; the
	 * confirm button refuses to start when both are false.
	 */
	private boolean replaceLatinFont = true;
	private boolean replaceFallbackFont = true;

	/**
	 * Created with the activity, loaded at the end of onCreate and released in onDestroy.
	 */
	private AdBase adManager = AdBase.create();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = getApplicationContext();
		// Registered under TAG and unregistered under the same TAG in onDestroy, so the two keys
		// must match.
		ProcessExitMonitor.getInstance(context).register(TAG);

		setContentView(R.layout.activity_backup_font);

		Intent intent = getIntent();
		// With no intent the activity finishes at once and the ad load below is skipped by the
		// return.
		if (intent == null) {
			finish();
			return;
		} else {
			fontInfo = new BackupFontEntry(intent.getStringExtra("extra_font_data"));
			// loadInfo must run before setupViews, which reads fontName and the typeface, and
			// before any copy uses the entry's paths.
			fontInfo.loadInfo();

			setupViews();
		}

		adManager.loadAd(this);
	}

	@Override
	protected void onDestroy() {
		adManager.release();
		super.onDestroy();
		ProcessExitMonitor.getInstance(context).unregister(TAG);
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
	}

	private void setupViews() {
		ActionBar ab = findViewById(R.id.action_bar);
		// Closing from the action bar plays the same slide-out animation as onBackPressed.
		ab.leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
		});
		ab.titleView.setText(fontInfo.fontName);

		pageContainer = findViewById(R.id.scroll_content);
		// Clears whatever the layout put in the container so only the six samples below remain.
		pageContainer.removeAllViews();

		Typeface font = fontInfo.loadTypeface();
		// Each sample shares one typeface; size goes to setTextSize in sp and the margin is in
		// pixels, so the app name shows at 36sp with a 30px gap above it.
		addTextView(R.string.font_large_text, 18, 0, font);
		addTextView(getString(R.string.app_name), 36, 30, font);
		addTextView(R.string.font_medium_text, 18, 10, font);
		addTextView(R.string.font_small_text, 24, 30, font);
		addTextView(R.string.font_list_item_text1, 18, 20, font);
		addTextView(R.string.font_list_item_text2, 18, 20, font);

		findViewById(R.id.view_preview).setOnClickListener(this);
		findViewById(R.id.action_more).setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onClick(final View v) {
		// Ignores all clicks while an install task is in flight; the field is set before execute
		// and cleared in onPostExecute.
		if (fontApplyTask != null) {
			return;
		}

		switch (v.getId()) {
			// The view_preview button opens a confirmation that deletes the backed-up files and
			// closes this screen.
			case R.id.view_preview:
				final MessageCheckDialog uninstallDialog = new MessageCheckDialog(this,
						AndroidUtils.buildHighlightedString(
								context,
								R.string.uninstall_message,
								R.color.texthighlight,
								new String[]{fontInfo.fontName}));
				uninstallDialog.positiveButton.setText(R.string.uninstall);
				uninstallDialog.positiveButton
						.setBackgroundResource(R.drawable.btn_selector_red);
				uninstallDialog.negativeButton.setText(R.string.cancel);
				uninstallDialog.negativeButton
						.setBackgroundResource(R.drawable.dialog_btn_cancel_sel);
				uninstallDialog.negativeButton
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								uninstallDialog.dismiss();
							}
						});
				uninstallDialog.positiveButton
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								uninstallDialog.dismiss();
								fontInfo.deleteFiles(context);
								finish();
							}
						});
				// Touch-outside cancel is off, but the key listener still dismisses on back and
				// returns true to consume that key.
				uninstallDialog.setCancelable(false);
				uninstallDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							dialog.dismiss();
							return true;
						}
						return false;
					}
				});
				// Showing a dialog on a finishing activity can throw, so each show is guarded this
				// way.
				if (!isFinishing()) {
					uninstallDialog.show();
				}
				break;
			case R.id.action_more:
				final CheckItemDialog dialog = new CheckItemDialog(this, R.string.apply_options);

				// Checkboxes start from the current flags, so choices persist between openings of
				// this dialog while the activity lives.
				dialog.addCheckItemRes(R.string.apply_replace_latin,
						replaceLatinFont,
						new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								replaceLatinFont = isChecked;
							}
						});
				dialog.addCheckItemRes(R.string.apply_replace_fallback,
						replaceFallbackFont,
						new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								replaceFallbackFont = isChecked;
							}
						});

				dialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// With neither option checked a toast appears and the dialog stays open.
						if (!replaceFallbackFont && !replaceLatinFont) {
							AndroidUtils.showToastResource(context, R.string.install_bad_params);
							return;
						}

						fontApplyTask = new FontApplyTask();
						fontApplyTask.execute();

						dialog.dismiss();
					}
				});

				if (!isFinishing()) {
					dialog.show();
				}
				break;
		}
	}

	private FontApplyTask fontApplyTask = null;

	/**
	 * onPreExecute shows a loading dialog on the UI thread, doInBackground does the root work, and
	 * onPostExecute maps the result code to a dialog.
	 */
	private class FontApplyTask extends AsyncTask<Integer, Integer, Integer> {
		private LoadingDialog progressDialog;

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new LoadingDialog(BackupFontPreviewActivity.this,
					R.string.backup_font_processing);
			progressDialog.show();
		}

		private void showRootDialog() {
			final MessageCheckDialog rootErrorDialog = new MessageCheckDialog(
					BackupFontPreviewActivity.this, R.string.root_error_native);
			rootErrorDialog.setTitle(R.string.root_error);
			rootErrorDialog.negativeButton.setText(R.string.ignore);
			rootErrorDialog.positiveButton
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View button) {
							rootErrorDialog.dismiss();
						}
					});
			rootErrorDialog.positiveButton.setText(R.string.root_help);
			rootErrorDialog.positiveButton
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View button) {
							startActivity(new Intent(
									BackupFontPreviewActivity.this,
									RootHelpActivity.class));
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_left);
							rootErrorDialog.dismiss();
						}
					});
			rootErrorDialog.positiveButton
					.setText(R.string.root_no_shortcut_open);
			rootErrorDialog.positiveButton
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View button) {
							rootErrorDialog.dismiss();

							// A saved package name is tried first; otherwise the split list is
							// scanned in order and the first installed package is launched, and a
							// DownloadDialog is shown if none is installed.
							String pkg = PrefsHelper.getString(
									BackupFontPreviewActivity.this,
									"root_now_package", "com.zhiqupk.root");

							if (AndroidUtils.isPackageInstalled(context, pkg)) {
								AndroidUtils.launchApp(context, pkg);
							} else {
								String[] rootApps = "com.kingroot.RushRoot;com.kingroot.kinguser;com.zhiqupk.root;com.qihoo.permroot;com.baidu.easyroot"
										.split(";");
								for (String p : rootApps) {
									if (!TextUtils.isEmpty(p)
											&& AndroidUtils.isPackageInstalled(
											context, p)) {
										AndroidUtils.launchApp(context, p);
										return;
									}
								}
								new DownloadDialog(BackupFontPreviewActivity.this).show();
							}
						}
					});

			if (!isFinishing()) {
				rootErrorDialog.show();
			}
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			// 10 is the code onPostExecute maps to the root dialog.
			if (!RootShell.isRooted()) {
				return 10; //ROOT_REQUIRED
			}
			// The fonts directory must be remounted read-write before the copies below can write
			// to it.
			RootShell.remountPartition("/system/fonts/", "RW");

			// Three cases: a brand match overwrites two fallback file names; a device with
			// fallback_fonts.xml plus an entry whose XML exists gets the font under a separate
			// name and the XML replaced; any other device gets DroidSansFallback.ttf overwritten.
			if (replaceFallbackFont) {
				if (AndroidUtils.isBrandContains("vivo")) {
					copyFontFile(fontInfo.zhFontPath, "/system/fonts/DroidSansFallback.ttf");
					copyFontFile(fontInfo.zhFontPath, "/system/fonts/NanumGothic.ttf");
				} else if (RootShell.fileExists("/system/etc/fallback_fonts.xml")
					&& fontInfo.etcXmlPath != null
					&& new File(fontInfo.etcXmlPath).exists()) {
					copyFontFile(fontInfo.zhFontPath, "/system/fonts/whatsfont.ttf");
					copyFontFile(fontInfo.etcXmlPath, "/system/etc/fallback_fonts.xml");
				} else {
					copyFontFile(fontInfo.zhFontPath, "/system/fonts/DroidSansFallback.ttf");
				}
			}

			if (replaceLatinFont) {
				copyFontFile(fontInfo.enFontPath, "/system/fonts/DroidSans.ttf");
				// The condensed file is found by path substitution, so ".../en.ttf" becomes
				// ".../rcr.ttf"; if that file does not exist copyFontFile skips it.
				copyFontFile(fontInfo.enFontPath.replace("en.ttf", "rcr.ttf"),
					"/system/fonts/RobotoCondensed-Regular.ttf");
			}

			// 0 is returned whenever root is present; the results of the individual copies are not
			// examined.
			return 0;
		}

		private boolean copyFontFile(String source, String destination) {
			// A null or missing source means nothing is touched on the system partition.
			if (source == null || !new File(source).exists()) {
				return false;
			} else {
				if (new File(destination).exists()) {
					try {
						// An existing destination is resolved to its canonical path so a symlinked
						// font is written at its real target; on failure the given path is kept.
						destination = new File(destination).getCanonicalPath();
					} catch (Exception e) {
						//ignore
					}
				}
				// Each size is divided by 100 before being passed, so a 250,000-byte file passes
				// 2500.
				RootShell.prepareTarget(destination, false,
						new File(destination).length() / 100);
				RootShell.copyFile(source, destination, false, false,
						new File(source).length() / 100);
				// Mode 644 leaves the file readable by everyone and writable only by its owner;
				// the quotes keep a path with spaces as one argument.
				RootShell.runCommand("chmod 644 '" + destination + "'", 2000);

				return false;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Result codes other than 0 and 10 close the loading dialog without showing anything.
			progressDialog.dismiss();
			switch (result) {
				case 0: //Success
					showRebootDialog();
					break;
				case 10: //ROOT_REQUIRED
					showRootDialog();
					break;
			}

			// Clearing the field lets onClick accept buttons again.
			fontApplyTask = null;
		}
	}

	private void showRebootDialog() {
		final MessageCheckDialog dialog = new MessageCheckDialog(
				BackupFontPreviewActivity.this,
				R.string.font_apply_reboot_required);
		dialog.setTitle(R.string.font_apply_success);
		dialog.getPositiveButton().setText(R.string.reboot);
		dialog.getNegativeButton().setText(R.string.reboot_later);
		dialog.getPositiveButton()
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View button) {
						// The positive button issues a reboot through the root shell so the new
						// fonts load; the negative button keeps the default dialog behaviour.
						RootShell.runCommand("reboot", 1000);
						dialog.dismiss();
					}
				});

		if (!isFinishing()) {
			dialog.show();
		}
	}

	private void addTextView(int resstr, int size, int topMargin, Typeface font) {
		// Resolves the string resource and delegates to the String overload.
		addTextView(getString(resstr), size, topMargin, font);
	}

	private void addTextView(String str, int size, int topMargin, Typeface font) {
		// Each view wraps its content and takes its color from the text1 resource, so the preview
		// shows only the typeface and size differences.
		TextView tv = new TextView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = topMargin;
		tv.setLayoutParams(lp);
		tv.setText(str);
		tv.setTextSize(size);
		tv.setTypeface(font);
		tv.setTextColor(context.getResources().getColor(R.color.text1));
		pageContainer.addView(tv);
	}
}
