/*
 * Shows the fonts found by a LocalFontCollector in a list, and lets the user open a font's
 * preview, filter by keyword and choose a sort order. The collector is built in onCreate with the
 * application context kept from onAttach. Its messages reach RefreshHandler, which copies the
 * collector's entries into the adapter, and reloadFonts also runs when the fragment becomes
 * visible once its view exists. Display choices live in shared settings as a bit mask under
 * "local_font_extra_info" and a sort code under "local_font_sort_by" (1 name, 2 date, 4 size). The
 * action bar and SortDialog write them, and updateSearchVisibility and applySortFromPrefs read
 * them back.
 */
package com.bratebex.manager.font.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.ad.AdBase;
import com.bratebex.manager.font.collector.LocalFontCollector;
import com.bratebex.manager.font.model.LocalFontEntry;
import com.bratebex.manager.font.h.a.RemoteConfig;
import com.bratebex.manager.font.g.AppSettings;
import com.bratebex.manager.font.ui.activity.LocalFontPreviewActivity;
import com.bratebex.manager.font.ui.widget.ActionBar;
import com.bratebex.manager.font.dialog.AboutDialog;

import java.util.ArrayList;

/**
 * List of locally installed fonts with optional search box and a sort dialog. Preferences under
 * "local_font_extra_info" are a bit mask: 0x02 shows size, 0x04 shows date, 0x20 shows the search
 * box.
 */
public class LocalFontFragment extends BaseFontFragment implements AdapterView.OnItemClickListener,
                                                                   AdapterView.OnItemLongClickListener,
                                                                   TextWatcher {

    /**
     * Created in onCreate and shut down in onDestroy; it holds the entries, the keyword filter and
     * the sort order, and every list refresh reads from it.
     */
    private LocalFontCollector fontLoader;
    /**
     * Built in onCreate, before onCreateView attaches it to the list; it shows only what
     * reloadFonts hands it.
     */
    private LocalFontAdapter fontAdapter;
    /**
     * Application context saved in onAttach and used for settings and the collector; it is null
     * until onAttach runs.
     */
    private Context context;
    private EditText searchEdit;
    private ListView listView;
    /**
     * Created with the fragment, so it is bound to the looper of the constructing thread; it is
     * registered with the collector in onCreate and removed in onDestroy.
     */
    final RefreshHandler refreshHandler = new RefreshHandler();
    /**
     * Last sort code applied to the collector, which applySortFromPrefs compares against to skip
     * an unchanged code; onAttach overwrites this initial 1 with the stored value.
     */
    private int sortBy = 1;
    /**
     * Banner helper whose mode is set in onCreateView; it is released in onDestroy.
     */
    private AdBase adHelper = AdBase.create();


    /**
     * Shows or hides the search box from bit 0x20 of the mask, which reads as 0x02 (size only, no
     * search) when nothing is stored. When shown, the box takes focus and this fragment is added
     * as its text watcher, so typing reaches afterTextChanged.
     */
    private void updateSearchVisibility() {
        final int flags = AppSettings.getInt(context, "local_font_extra_info", 0x02);
        if ((flags & 0x20) != 0) {
            searchEdit.setVisibility(View.VISIBLE);
            searchEdit.requestFocus();
            searchEdit.addTextChangedListener(this);
        } else {
            // Hiding only changes visibility; the keyword already given to the collector stays in
            // effect.
            searchEdit.setVisibility(View.GONE);
        }
    }


    /**
     * Brings the collector in line with the stored sort code. Example: stored 2 while sortBy is 4
     * sets sortBy to 2 and sorts by date; the next resume reads 2 again and returns at once.
     */
    private void applySortFromPrefs() {
        final int value = AppSettings.getInt(context, "local_font_sort_by", 4);
        if (value == sortBy) {
            return;
        }

        sortBy = value;
        switch (value) {
        case 1:
            fontLoader.sortByName();
            break;
        case 2:
            fontLoader.sortByDate();
            break;
        case 4:
            fontLoader.sortBySize();
            break;
        // An unknown code is still kept in sortBy but leaves the collector's order as it was.
        default:
            break;
        }
    }


    /**
     * Unregisters the handler before shutting the collector down, so the collector no longer posts
     * refreshes to this fragment; the null check covers a destroy that comes before onCreate built
     * the collector.
     */
    @Override
    public void onDestroy() {
        adHelper.release();
        if (fontLoader != null) {
            fontLoader.removeListener(refreshHandler);
            fontLoader.shutdown();
        }
        super.onDestroy();
    }


    /**
     * Clearing the flag stops onFragmentVisible from reloading while no view exists; onCreateView
     * sets it again.
     */
    @Override
    public void onDestroyView() {
        isViewCreated = false;
        super.onDestroyView();
    }


    /**
     * Passes the whole current text to the collector as its keyword on every edit.
     */
    @Override
    public void afterTextChanged(Editable s) {
        fontLoader.setKeyword(s.toString());
    }


    /**
     * Re-reads the sort code on each resume, so a change stored while the fragment was paused is
     * applied.
     */
    @Override
    public void onResume() {
        super.onResume();
        applySortFromPrefs();
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Opens the preview screen for the tapped entry with its apkPath under "extra_font_data"; a
     * null entry or a detached fragment ends the tap with no action.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final LocalFontEntry item = fontAdapter.getFont(position);
        if (item == null) {
            return;
        }

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        final Intent intent = new Intent(activity, LocalFontPreviewActivity.class);
        intent.putExtra("extra_font_data", item.apkPath);
        activity.startActivity(intent);
        // Called right after startActivity so the slide animation applies to that transition.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fontAdapter.getFont(position);
        return false;
    }


    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
    }


    /**
     * Visibility can arrive before the view exists; the isViewCreated check defers the reload
     * until onCreateView, which calls this again once the list is set up.
     */
    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        if (isViewCreated) {
            reloadFonts();
        }
    }


    /**
     * Hands the collector's current entry list to the adapter and asks the list to redraw its
     * rows.
     */
    public void reloadFonts() {
        final ArrayList<LocalFontEntry> list = fontLoader.getEntries();
        fontAdapter.setFonts(list);
        fontAdapter.notifyDataSetChanged();
    }


    /**
     * Runs before onCreate, so context is set when the collector and adapter are built. Seeding
     * sortBy with the stored code (default 4) means the first onResume finds no change and does
     * not re-sort.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity.getApplicationContext();
        sortBy = AppSettings.getInt(context, "local_font_sort_by", 4);
    }


    /**
     * Builds the collector and adapter once per fragment instance, so they outlive a destroyed and
     * recreated view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fontLoader = new LocalFontCollector(context);
        // The collector reports to refreshHandler with message what 1, which RefreshHandler handles.
        this.fontLoader.addListener(refreshHandler, 1);
        this.fontAdapter = new LocalFontAdapter(context);
    }


    /**
     * Inflates the layout, wires the views, and sets the banner mode from the remote flag
     * "ad_banner_locale_list": 2 when true, 0 otherwise.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.local_font_fragment, container, false);
        setupViews(view);
        final boolean showLocalListAd = RemoteConfig.getBoolean("ad_banner_locale_list", false);
        adHelper.setAdMode(showLocalListAd ? 2 : 0);
        adHelper.loadInFragment(this, view);

        // view is ready; load now if the fragment is already visible
        isViewCreated = true;
        if (isFragmentVisible) {
            onFragmentVisible();
        }

        return view;
    }


	/**
	 * Wires the action bar's About button, search toggle and sort button, then the search box and
	 * the list; searchEdit has to be assigned before updateSearchVisibility reads it.
	 */
	private void setupViews(View view) {
        // action bar
        final ActionBar actionBar = view.findViewById(R.id.action_bar);

        actionBar.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    AboutDialog.showAbout(activity);
                }
            }
        });


        // Flips bit 0x20 in the stored mask and applies it at once. Example: a mask of 0x02
        // becomes 0x22 and the box appears; a second press turns it back into 0x02 and hides the
        // box.
        actionBar.addAction(R.drawable.ic_local_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int flags = AppSettings.getInt(context, "local_font_extra_info",
                        0x02);

                if ((flags & 0x20) == 0x00) {
                    AppSettings.putInt(context, "local_font_extra_info", flags
                            | 0x20);
                } else {
                    AppSettings.putInt(context, "local_font_extra_info", flags
                            & ~0x20);
                }
                updateSearchVisibility();
            }
        });

        actionBar.addAction(R.drawable.ic_local_sort_by, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }

                // A new dialog is built on each press, so its controls start from the stored
                // settings; it is not shown while the activity is finishing.
                final Dialog dialog = new SortDialog(activity);
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }
        });
        // This fragment is passed as the action bar's edit listener as well as the search box's
        // text watcher.
        actionBar.setEditChangeListener(this);

        searchEdit = view.findViewById(R.id.txtSearch);
        updateSearchVisibility();
        // list view
        listView = view.findViewById(android.R.id.list);
        final TextView emptyView = view.findViewById(R.id.empty);
        // The empty view takes the list's place while the adapter reports no rows.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // The adapter was created in onCreate(), which must run before the view is created, or the
        // list gets a null adapter.
        listView.setAdapter(fontAdapter);

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Side dialog with three display check boxes and three sort buttons; each change is written to
     * settings right away, with no confirm step.
     */
    private class SortDialog extends Dialog
                            implements View.OnClickListener, DialogInterface.OnKeyListener {


        @SuppressWarnings("deprecation")
        public SortDialog(Context context) {
            super(context, R.style.Theme_InputDialog);

            this.setContentView(R.layout.fs_sortby);
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(true);
            // onKey receives key events first and dismisses the dialog when back is released.
            this.setOnKeyListener(this);

            // Anchors the dialog to the right edge, centred vertically, with a slide animation
            // style.
            final Window window = this.getWindow();
            window.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            window.setWindowAnimations(R.style.ActionBarAnimRight);

            // Snapshot used only for the initial check states; each listener re-reads the mask so
            // it keeps bits changed by the other boxes in the meantime.
            final int flags = AppSettings
                    .getInt(LocalFontFragment.this.context, "local_font_extra_info", 0x02);

            CheckBox checkBox = this.findViewById(R.id.chkFontSize);
            checkBox.setChecked((flags & 2) != 0);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    final int flags = AppSettings.getInt(LocalFontFragment.this.context,
                            "local_font_extra_info", 0x02);

                    if (isChecked) {
                        AppSettings.putInt(LocalFontFragment.this.context, "local_font_extra_info", flags
                                | 2);
                    } else {
                        AppSettings.putInt(LocalFontFragment.this.context, "local_font_extra_info", flags
                                & ~2);
                    }
                    // Rebinds the list so size or date display follows the new bit.
                    reloadFonts();
                }
            });

            checkBox = this.findViewById(R.id.chkFontDate);
            checkBox.setChecked((flags & 4) != 0);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    final int flags = AppSettings.getInt(LocalFontFragment.this.context,
                            "local_font_extra_info", 0x02);

                    if (isChecked) {
                        AppSettings.putInt(LocalFontFragment.this.context, "local_font_extra_info", flags
                                | 4);
                    } else {
                        AppSettings.putInt(LocalFontFragment.this.context, "local_font_extra_info", flags
                                & ~4);
                    }
                    reloadFonts();
                }
            });

            checkBox = this.findViewById(R.id.chkSearch);
            checkBox.setChecked((flags & 0x20) != 0);
            // Writes the same bit as the action bar's search button, so both controls go through
            // the stored mask.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    final int flags = AppSettings.getInt(LocalFontFragment.this.context,
                            "local_font_extra_info", 0x02);

                    if (isChecked) {
                        AppSettings.putInt(LocalFontFragment.this.context, "local_font_extra_info", flags
                                | 0x20);
                    } else {
                        AppSettings.putInt(LocalFontFragment.this.context, "local_font_extra_info", flags
                                & ~0x20);
                    }
                    updateSearchVisibility();
                }
            });

            RadioButton radioButton = this.findViewById(R.id.radSortByName);
            radioButton.setOnClickListener(this);
            radioButton = this.findViewById(R.id.radSortByDate);
            radioButton.setOnClickListener(this);
            radioButton = this.findViewById(R.id.radSortBySize);
            radioButton.setOnClickListener(this);
            // Checks the button for the stored sort code; an unknown code falls back to the name
            // button.
            final int value = AppSettings.getInt(LocalFontFragment.this.context, "local_font_sort_by",
                    4);
            switch (value) {
            case 1:
                radioButton = this.findViewById(R.id.radSortByName);
                radioButton.setChecked(true);
                break;
            case 2:
                radioButton = this.findViewById(R.id.radSortByDate);
                radioButton.setChecked(true);
                break;
            case 4:
                radioButton = this.findViewById(R.id.radSortBySize);
                radioButton.setChecked(true);
                break;
            default:
                radioButton = this.findViewById(R.id.radSortByName);
                radioButton.setChecked(true);
                break;
            }
        }


        /**
         * Applies the chosen order to the collector at once and stores its code, which onResume
         * reads back through applySortFromPrefs.
         */
        @Override
        public void onClick(View view) {
            if (view == null) {
                return;
            }

            switch (view.getId()) {
            case R.id.radSortByName:
                fontLoader.sortByName();
                AppSettings.putInt(context, "local_font_sort_by",
                        1);
                break;
            case R.id.radSortByDate:
                fontLoader.sortByDate();
                AppSettings.putInt(context, "local_font_sort_by",
                        2);
                break;
            case R.id.radSortBySize:
                fontLoader.sortBySize();
                AppSettings.putInt(context, "local_font_sort_by",
                        4);
                break;
            default:
                break;
            }
        }


        /**
         * Consumes every event other than a key release; a released back key dismisses the dialog,
         * and other released keys return false for normal handling.
         */
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                this.dismiss();
                return true;
            }

            return false;
        }

    }


    /**
     * Turns collector messages into list refreshes on the handler's looper thread.
     */
    class RefreshHandler extends Handler {

        private void handleRefreshMessage(Message msg) {
            // The arg1 values 2 and 4 both reload the list; any other value is ignored.
            switch (msg.arg1) {
            case 2:
                reloadFonts();
                break;

            case 4:
                reloadFonts();
                break;

            default:
                break;
            }
        }


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                handleRefreshMessage(msg);
                break;

            default:
                break;
            }
        }
    }
}
