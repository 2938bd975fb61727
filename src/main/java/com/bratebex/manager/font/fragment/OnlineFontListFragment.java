/*
 * Shows the online font catalogue in a RecyclerView and lets the user switch category, search,
 * change which details are shown, sort, and open a preview. onCreate builds an
 * OnlineFontCollector, registers MessageHandler with it, and picks a starting page and filter icon
 * from the device locale. Collector messages then drive reloadFonts(), which copies the
 * collector's entries into OnlineFontAdapter. The action-bar buttons open CategoryDialog, which
 * changes the collector's page, toggle the search box, or open FilterDialog for display bits and
 * sort order. The fragment and both dialogs share the AppSettings keys "online_font_extra_info"
 * and "online_font_sort_by", and the list reloads only once the view exists and the fragment is
 * visible.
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
import android.os.Parcel;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.ad.AdBase;
import com.bratebex.manager.font.collector.OnlineFontCollector;
import com.bratebex.manager.font.feedback.CategoryLoader;
import com.bratebex.manager.font.model.FontInfo;
import com.bratebex.manager.font.model.FontNode;
import com.bratebex.manager.font.g.AppSettings;
import com.bratebex.manager.font.h.a.RemoteConfig;
import com.bratebex.manager.font.service.DownloadEntry;
import com.bratebex.manager.font.ui.activity.LocalFontPreviewActivity;
import com.bratebex.manager.font.ui.activity.OnlineFontPreviewActivity;
import com.bratebex.manager.font.ui.widget.ActionBar;
import com.bratebex.manager.font.util.AppLogger;
import com.bratebex.manager.font.dialog.AboutDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * 在线字体列表
 */

public class OnlineFontListFragment extends BaseFontFragment implements TextWatcher {
    /**
     * Created in onCreate() and torn down in onDestroy(); onDestroy() also removes mHandler, so no
     * list messages reach the fragment after release.
     */
    private OnlineFontCollector mFontListManager;
    private EditText mSearchEdit;
    private OnlineFontAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private LinearLayoutManager mLayoutManager;
    private Context mContext;
    private Activity mActivity;
    private ActionBar mActionBar;
    private ImageButton mFilterButton;
    /**
     * Maps collector page ids 1 to 7 to the flag drawable shown on the filter button; filled by
     * initIconMap() in onCreate() and read by updateIcon().
     */
    private HashMap<Integer, Integer> mIconMap;
    /**
     * Overwritten in onCreate() from the locale and read in initViews() when the filter button is
     * created, so it takes effect because onCreate() runs before onCreateView().
     */
    private int mDefaultIconRes = R.drawable.ic_en;
    private ViewStub mEmptyStub;
    /**
     * The same instance is added as the collector's listener in onCreate() and removed in
     * onDestroy(), so it must stay one object for the fragment's lifetime.
     */
    final MessageHandler mHandler = new MessageHandler();
    /**
     * Starts at 1 rather than the stored default so applySortPreference() can tell whether the
     * stored value differs; onAttach overwrites it before onResume() runs.
     */
    private int mSortBy = 1;
    /**
     * Built in the constructor, so it exists before any lifecycle callback; configured in
     * onCreateView() and released in onDestroy().
     */
    private AdBase mAdManager;

    public OnlineFontListFragment() {
        mAdManager = AdBase.create();
    }

    @Override
    public void onDestroy() {
        mAdManager.release();
        if (mFontListManager != null) {
            // The listener is removed before the collector is released, so a message produced
            // during release() cannot reach this fragment.
            mFontListManager.removeListener(mHandler);
            mFontListManager.release();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is the application context stored in onAttach(), which the fragment lifecycle
        // runs before onCreate().
        mFontListManager = new OnlineFontCollector(mContext);
        // MessageHandler acts only on messages whose what is 1 and ignores every other code.
        mFontListManager.addListener(mHandler, 1);
        initIconMap();
        try {
            // Worked cases: zh-CN gives page 6 with the Chinese icon, and zh-TW gives page 7.
            // zh-HK also gives page 6, because only the TW country is excluded from the first
            // branch. Korean gives 4, Japanese 5, French 3 with the English icon, and any other
            // language gives 1.
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            // Locale.CHINA and Locale.TAIWAN share the language code "zh"; the country tells them
            // apart.
            if (Locale.CHINA.getLanguage().equals(language) && !Locale.TAIWAN.getCountry().equals(country)) {
                mFontListManager.setPage(6);
                mDefaultIconRes = R.drawable.ic_chinese;
            } else if (Locale.TAIWAN.getLanguage().equals(language)) {
                mFontListManager.setPage(7);
                mDefaultIconRes = R.drawable.ic_taiwan;
            } else if (Locale.KOREA.getLanguage().equals(language)) {
                mFontListManager.setPage(4);
                mDefaultIconRes = R.drawable.ic_korea;
            } else if (Locale.JAPAN.getLanguage().equals(language)) {
                mFontListManager.setPage(5);
                mDefaultIconRes = R.drawable.ic_japan;
            } else if (Locale.FRANCE.getLanguage().equals(language)) {
                mFontListManager.setPage(3);
                mDefaultIconRes = R.drawable.ic_en;
            } else {
                mFontListManager.setPage(1);
                mDefaultIconRes = R.drawable.ic_en;
                AppLogger.logDebug("language", "Default:" + language);
            }
        } catch (Exception ignored) {
        }
        // The adapter outlives the view: initViews() attaches it to each new RecyclerView, and
        // reloadFonts() feeds it.
        mAdapter = new OnlineFontAdapter(mContext);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity.getApplicationContext();
        // With no stored value the sort order defaults to 3, the popularity case in
        // applySortPreference().
        mSortBy = AppSettings.getInt(mContext, "online_font_sort_by", 3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fonts, container, false);
        initViews(view);
        boolean showOnlineListAd = RemoteConfig.getBoolean("ad_banner_online_list", false);
        // The remote flag "ad_banner_online_list" selects ad mode 2 when true and 0 otherwise, and
        // the ad is loaded into the freshly inflated view.
        mAdManager.setAdMode(showOnlineListAd ? 2 : 0);
        mAdManager.loadInFragment(this, view);
        // The list reloads only once both the view exists (isViewCreated) and the fragment is started;
        // whichever comes second triggers onFragmentVisible().
        isViewCreated = true;
        if (isFragmentVisible) {
            onFragmentVisible();
        }
        return view;
    }

    /**
     * Wires the action bar with one left button and three actions (category, search toggle,
     * filter), then the search box, the list with its scroll and click listeners, and the stub for
     * the empty view.
     */
    private void initViews(View view) {
        mActionBar = view.findViewById(R.id.actionbar);
        mActionBar.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached, so a late click opens
                // nothing.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    AboutDialog.showAbout(activity);
                }
            }
        });
        // The filter button starts with the locale icon chosen in onCreate(); updateIcon later swaps
        // it when a category is picked.
        mFilterButton = mActionBar.addAction(mDefaultIconRes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    CategoryDialog categoryDialog = new CategoryDialog(activity);
                    // A dialog is shown only while the host activity is not finishing.
                    if (!activity.isFinishing()) {
                        categoryDialog.show();
                    }
                }
            }
        });
        // 输入查询
        mActionBar.addAction(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips bit 0x20 of the stored flags and then re-applies visibility.
                // For example, the default 2 becomes 0x22 (34), and a second click returns it to
                // 2.
                int extraInfo = AppSettings.getInt(mContext, "online_font_extra_info", 2);
                if ((extraInfo & 0x20) == 0) {
                    extraInfo |= 0x20;
                    AppSettings.putInt(mContext, "online_font_extra_info", extraInfo);
                } else {
                    extraInfo &= ~0x20;
                    AppSettings.putInt(mContext, "online_font_extra_info", extraInfo);
                }
                updateExtraInfoVisibility();
            }
        });
        // filter
        mActionBar.addAction(R.drawable.ic_filter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    FilterDialog filterDialog = new FilterDialog(activity);
                    if (!activity.isFinishing()) {
                        filterDialog.show();
                    }
                }
            }
        });
        // This fragment is also the action bar's edit-change listener; as a TextWatcher its
        // afterTextChanged() passes text on to the collector as the keyword.
        mActionBar.setEditChangeListener(this);

        mSearchEdit = view.findViewById(R.id.search_edit);
        updateExtraInfoVisibility();
        mRecyclerView = view.findViewById(R.id.recycle_view);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After each scroll the adapter gets the first and last visible positions, so
                // thumbnails are requested for the rows on screen.
                mAdapter.loadThumbnail(mLayoutManager.findFirstVisibleItemPosition(),
                        mLayoutManager.findLastVisibleItemPosition());
            }
        });
        mAdapter.setOnItemClickListener(new OnlineFontAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Each adapter row is expected to carry a FontInfo in its payload; the cast
                // depends on that.
                FontInfo fontInfo = (FontInfo) mAdapter.getItem(position).payload;
                DownloadEntry downloadEntry = fontInfo.toDownloadEntry(mContext);
                // status 4: the font is already stored locally
                if (downloadEntry.status == 4) {
                    Intent intent = new Intent(mActivity, LocalFontPreviewActivity.class);
                    intent.putExtra("extra_font_data", downloadEntry.path);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    // The FontInfo is flattened into a byte array with marshall(), which copies
                    // the data, so the Parcel can be recycled before the activity starts.
                    Parcel parcel = Parcel.obtain();
                    fontInfo.writeToParcel(parcel);
                    parcel.setDataPosition(0);
                    Intent intent = new Intent(mActivity, OnlineFontPreviewActivity.class);
                    intent.putExtra("extra_font_data", parcel.marshall());
                    parcel.recycle();
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        });
        // The stub is only looked up here; showEmptyView() inflates it the first time the empty
        // state is needed.
        mEmptyStub = view.findViewById(R.id.empty_stub);
    }

    /**
     * Shows or hides mSearchEdit from bit 0x20 of the stored flags. It is called at view creation,
     * from the search action, and from FilterDialog's search-bar checkbox.
     */
    private void updateExtraInfoVisibility() {
        // Default 2 means only the uploader bit is set, so the search box starts hidden.
        int extraInfo = AppSettings.getInt(mContext, "online_font_extra_info", 2);
        // bit 0x20 shows the search box
        if ((extraInfo & 0x20) != 0) {
            mSearchEdit.setVisibility(View.VISIBLE);
            mSearchEdit.requestFocus();
            // Runs each time the box is shown; the watcher is removed first so it is registered
            // once.
            mSearchEdit.removeTextChangedListener(this);
            mSearchEdit.addTextChangedListener(this);
        } else {
            mSearchEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Pages 1, 2 and 3 share the English icon; 4 to 7 each have their own.
     */
    private void initIconMap() {
        mIconMap = new HashMap<>();
        mIconMap.put(1, R.drawable.ic_en);
        mIconMap.put(2, R.drawable.ic_en);
        mIconMap.put(3, R.drawable.ic_en);
        mIconMap.put(4, R.drawable.ic_korea);
        mIconMap.put(5, R.drawable.ic_japan);
        mIconMap.put(6, R.drawable.ic_chinese);
        mIconMap.put(7, R.drawable.ic_taiwan);
    }

    /**
     * Any cid not in the map yields null and leaves the current icon unchanged, so picking a
     * category outside 1 to 7 keeps the previous flag.
     */
    private void updateIcon(int cid) {
        Integer iconResId = mIconMap.get(cid);
        if (iconResId != null && iconResId != 0) {
            mFilterButton.setImageResource(iconResId);
        }
    }

    /**
     * Called from collector messages, from onFragmentVisible(), and from FilterDialog's
     * checkboxes. notifyDataSetChanged() rebinds every row, so changed display bits show without
     * new data.
     */
    public void reloadFonts() {
        ArrayList<FontInfo> data = mFontListManager.getEntries();
        mAdapter.setOnlineFonts(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Dispatches collector notifications: msg.what selects the command group (only 1 is handled),
     * arg1 the kind of update, and arg2 refines kind 4.
     */
    class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    handleCommand(msg);
                    break;
            }
        }

        private void handleCommand(Message msg) {
            // arg1 values 2 and 3 both reload the list; 4 goes through handleEmptyCommand(); any
            // other value is ignored.
            switch (msg.arg1) {
                case 2:
                    reloadFonts();
                    break;
                case 3:
                    reloadFonts();
                    break;
                case 4:
                    handleEmptyCommand(msg);
                    break;
            }
        }

        private void handleEmptyCommand(Message msg) {
            // Only arg2 equal to 10 shows the empty view; any other value reloads the list as
            // usual.
            if (msg.arg2 != 10) {
                reloadFonts();
            } else {
                showEmptyView();
            }
        }

        private void showEmptyView() {
            // A ViewStub can be inflated once, so the inflated view is cached, and later calls
            // only make it visible again.
            if (mEmptyView == null) {
                mEmptyView = mEmptyStub.inflate();
                mEmptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mEmptyView != null) {
                            mEmptyView.setVisibility(View.GONE);
                        }
                        // Tapping the empty view hides it and resets the collector's state, and
                        // the collector's later messages refill the list.
                        mFontListManager.resetState();
                    }
                });
                mEmptyView.findViewById(R.id.button_setting).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The settings intent may have no handling activity on some devices; the
                        // exception is swallowed, so the tap simply does nothing.
                        try {
                            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(intent);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view goes so a late onFragmentVisible() does not reload into a destroyed
        // list.
        isViewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit sends the whole current text, so clearing the box sends an empty keyword.
        mFontListManager.setKeyword(editable.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the stored sort on each resume, which picks up a sort order changed while the
        // fragment was paused.
        applySortPreference();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // A visible fragment whose view is not yet created skips the reload; onCreateView() calls
        // this method again once the view exists.
        if (isViewCreated) {
            reloadFonts();
        }
    }

    /**
     * 根据用户设置改变排序策略
     */
    private void applySortPreference() {
        // The collector is re-sorted only when the stored value differs from mSortBy. For example,
        // stored 2 against mSortBy 3 sorts by date and sets mSortBy to 2. Values other than 1, 2
        // or 3 update mSortBy but sort nothing.
        int sortBy = AppSettings.getInt(mContext, "online_font_sort_by", 3);
        if (sortBy != mSortBy) {
            mSortBy = sortBy;
            switch (sortBy) {
                case 1:
                    mFontListManager.sortByName();
                    break;
                case 2:
                    mFontListManager.sortByDate();
                    break;
                case 3:
                    mFontListManager.sortByPopularity();
                    break;
            }
        }
    }

    /**
     * 过滤器
     */
    private class FilterDialog extends Dialog implements View.OnClickListener, DialogInterface.OnKeyListener {
        /**
         * A full-screen dialog anchored to the right edge that edits the display bits in
         * "online_font_extra_info" and the sort order in "online_font_sort_by". Every change is
         * stored at once, so nothing is lost if the dialog is dismissed.
         */
        public FilterDialog(Context context) {
            super(context, R.style.FullScreenDialog);
            setContentView(R.layout.dlg_sort_order);

            // Back is not left to the default cancel; onKey() dismisses on Back key-up instead.
            setCancelable(false);
            setCanceledOnTouchOutside(true);
            setOnKeyListener(this);
            Window window = getWindow();
            window.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            window.setWindowAnimations(R.style.dialog_anim_style);

            int extraInfo = AppSettings.getInt(mContext, "online_font_extra_info", 2);

            CheckBox chkShowFontName = findViewById(R.id.chk_show_name);
            // Bit 2 is the uploader's name, 8 is size, 0x10 is download count and 0x20 is the search bar.
            chkShowFontName.setChecked((extraInfo & 2) != 0);
            chkShowFontName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Each listener re-reads the stored flags before changing one bit, so toggles
                    // made in this dialog or by the search action are kept. For example, checking
                    // size on 0x22 stores 0x2A.
                    int extraInfo = AppSettings.getInt(mContext, "online_font_extra_info", 2);
                    if (isChecked) {
                        extraInfo |= 2;
                        AppSettings.putInt(mContext, "online_font_extra_info", extraInfo);
                    } else {
                        extraInfo &= ~2;
                        AppSettings.putInt(mContext, "online_font_extra_info", extraInfo);
                    }
                    reloadFonts();

                }
            });
            CheckBox chkShowFontSize = findViewById(R.id.chk_show_size);
            chkShowFontSize.setChecked((extraInfo & 8) != 0);
            chkShowFontSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    int extraInfo = AppSettings.getInt(mContext, "online_font_extra_info", 2);
                    if (isChecked) {
                        extraInfo |= 8;
                        AppSettings.putInt(mContext, "online_font_extra_info", extraInfo);
                    } else {
                        extraInfo &= ~8;
                        AppSettings.putInt(mContext, "online_font_extra_info", extraInfo);
                    }
                    reloadFonts();
                }
            });
            CheckBox chkShowFontDownloadCount = findViewById(R.id.chk_show_download_count);
            chkShowFontDownloadCount.setChecked((extraInfo & 0x10) != 0);
            chkShowFontDownloadCount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    int extraInfo = AppSettings.getInt(mContext, "online_font_extra_info", 2);
                    if (isChecked) {
                        extraInfo |= 0x10;
                        AppSettings.putInt(mContext, "online_font_extra_info", extraInfo);
                    } else {
                        extraInfo &= ~0x10;
                        AppSettings.putInt(mContext, "online_font_extra_info", extraInfo);
                    }
                    reloadFonts();
                }
            });
            CheckBox chkShowSearchBar = findViewById(R.id.chk_show_search_bar);
            chkShowSearchBar.setChecked((extraInfo & 0x20) != 0);
            chkShowSearchBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    int extraInfo = AppSettings.getInt(mContext, "online_font_extra_info", 2);
                    if (isChecked) {
                        extraInfo |= 0x20;
                        AppSettings.putInt(mContext, "online_font_extra_info", extraInfo);
                    } else {
                        extraInfo &= ~0x20;
                        AppSettings.putInt(mContext, "online_font_extra_info", extraInfo);
                    }
                    // This checkbox changes only the search box, so it re-applies visibility
                    // instead of reloading the list.
                    updateExtraInfoVisibility();
                }
            });

            RadioButton rbSortByName = findViewById(R.id.rb_sort_by_name);
            rbSortByName.setOnClickListener(this);
            RadioButton rbSortByDate = findViewById(R.id.rb_sort_by_date);
            rbSortByDate.setOnClickListener(this);
            RadioButton rbSortByPopularity = findViewById(R.id.rb_sort_by_popularity);
            rbSortByPopularity.setOnClickListener(this);

            // The radio buttons reflect the stored order; any value outside 1 to 3 shows "name"
            // checked.
            int sortBy = AppSettings.getInt(mContext, "online_font_sort_by", 3);
            switch (sortBy) {
                case 1:
                    rbSortByName.setChecked(true);
                    break;
                case 2:
                    rbSortByDate.setChecked(true);
                    break;
                case 3:
                    rbSortByPopularity.setChecked(true);
                    break;
                default:
                    rbSortByName.setChecked(true);
            }
        }

        @Override
        public void onClick(View view) {
            if (view == null) {
                return;
            }
            // The collector is re-sorted before the choice is stored, and the stored number
            // matches the cases in applySortPreference().
            switch (view.getId()) {
                case R.id.rb_sort_by_name:
                    mFontListManager.sortByName();
                    AppSettings.putInt(mContext, "online_font_sort_by", 1);
                    break;
                case R.id.rb_sort_by_date:
                    mFontListManager.sortByDate();
                    AppSettings.putInt(mContext, "online_font_sort_by", 2);
                    break;
                case R.id.rb_sort_by_popularity:
                    mFontListManager.sortByPopularity();
                    AppSettings.putInt(mContext, "online_font_sort_by", 3);
                    break;
            }
        }

        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
            // Every key-down is consumed; on key-up only Back is handled, by dismissing, and other
            // keys are passed on.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    private class CategoryDialog extends Dialog implements View.OnClickListener, DialogInterface.OnKeyListener,
            ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

        /**
         * Non-null while a category load is running; loadCategories() uses it to avoid starting a
         * second load.
         */
        private CategoryLoader loader;
        private ArrayList<FontNode> categories = new ArrayList<>();
        /**
         * Created with the dialog, so posted work runs on the thread that built it, where the
         * adapter is updated.
         */
        final Handler mUiHandler = new Handler();
        private FontExpandableAdapter mAdapter;
        private ExpandableListView mListView;

        public CategoryDialog(Context context) {
            super(context, R.style.FullScreenDialog);
            setContentView(R.layout.fragment_categories);

            setCancelable(false);
            setCanceledOnTouchOutside(true);
            setOnKeyListener(this);
            findViewById(R.id.btn_close).setOnClickListener(this);

            mAdapter = new FontExpandableAdapter(mContext);
            mListView = findViewById(R.id.expandable_list_view);
            mListView.setAdapter(mAdapter);
            mListView.setOnChildClickListener(this);
            mListView.setOnGroupClickListener(this);
            loadCategories();
        }

        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition,
                                    int childPosition, long id) {
            // Selecting a child switches the collector to that category's page and resets its
            // state, updates the filter icon and title, then dismisses.
            FontNode fontNode = (FontNode) mAdapter.getChild(groupPosition, childPosition);
            if (fontNode != null) {
                mFontListManager.setPage(fontNode.cid);
                mFontListManager.resetState();
                AppLogger.logDebug("CategoryDialog", "name:" + fontNode.name + "cid:" + fontNode.cid);
                updateIcon(fontNode.cid);
                mActionBar.titleView.setText(fontNode.name);
                dismiss();
            }
            // Returning false leaves the list's default click handling in place.
            return false;
        }

        @Override
        public void onClick(View view) {
            if (view == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.btn_close:
                    dismiss();
                    break;
            }
        }

        @Override
        public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
            FontNode fontNode = (FontNode) mAdapter.getGroup(groupPosition);
            if (fontNode != null) {
                // Only a group with no children acts as a category by itself; groups with children
                // fall through with false, so the list expands or collapses them.
                if (fontNode.children.size() == 0) {
                    mFontListManager.setPage(fontNode.cid);
                    mFontListManager.resetState();
                    AppLogger.logDebug("CategoryDialog", "name:" + fontNode.name + ",cid:" + fontNode.cid);
                    updateIcon(fontNode.cid);
                    mActionBar.titleView.setText(fontNode.name);
                    dismiss();
                }
            }
            return false;
        }

        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
            return true;
        }

        private void loadCategories() {
            // Repeated calls while a load is running return at once, so one CategoryLoader runs
            // per dialog at a time.
            if (loader != null) {
                return;
            }
            loader = new CategoryLoader(mContext, new CategoryLoader.CategoryListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onCached(final ArrayList<FontNode> fontNodes) {
                    // Cached nodes may arrive before the live result; they are shown at once and
                    // replaced if onResult() reports success.
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setCategories(fontNodes);
                        }
                    });
                }

                @Override
                public void onResult(int status, final ArrayList<FontNode> fontNodes) {
                    // The reference is cleared on every result, so a later loadCategories() can
                    // start a new load even after a failure.
                    loader = null;
                    // Only status 0 replaces the list; on any other status the cached or previous
                    // categories stay shown.
                    if (status == 0) {
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                setCategories(fontNodes);
                            }
                        });
                    }
                }
            });
            loader.start();
        }

        private void setCategories(ArrayList<FontNode> data) {
            // The nodes are copied into the dialog's own list, which the adapter is then given, so
            // later changes to the loader's list do not reach the adapter.
            categories.clear();
            categories.addAll(data);
            mAdapter.setGroups(categories);
            mAdapter.notifyDataSetChanged();
        }
    }
}
