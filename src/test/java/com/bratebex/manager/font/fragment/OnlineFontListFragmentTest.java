/*
 * Tests OnlineFontListFragment in a bare FragmentActivity, against a StubServer that serves a
 * blacklist and preview images from a temporary folder laid out by host and path. With default
 * config the list shows the bundled first page, minus the blacklisted font. With the JSON source
 * enabled, pages and categories come from the stub server. names() reads every adapter item and
 * rowText reads the first visible row, and background work is awaited by polling with
 * TestFiles.waitFor.
 */
package com.bratebex.manager.font.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.TestFiles;
import com.bratebex.manager.font.model.FontInfo;
import com.bratebex.manager.font.ui.activity.LocalFontPreviewActivity;
import com.bratebex.manager.font.ui.widget.ActionBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Locale;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineFontListFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;
    private FragmentActivity activity;
    private RecyclerView list;

    @Before
    public void serve() throws Exception {
        File root = folder.getRoot();
        // the bundled page 1 lists six DejaVu fonts; the server blacklists one of them
        TestFiles.text(root, "blacklist-host.example/list/black_list.txt", "DejaVu Serif Bold");
        for (String key : new String[]{"dejavu-sans", "dejavu-sans-bold", "dejavu-sans-mono",
                "dejavu-sans-mono-bold", "dejavu-serif", "dejavu-serif-bold"}) {
            // One list preview per font key; the first test waits for the first row's preview to
            // become visible once its image has loaded.
            TestFiles.png(root, "static.fonts.example/preview/list/" + key + ".png");
        }
        server = new StubServer(root).start();
    }

    @After
    public void stop() {
        server.stop();
        // Taiwan is set as the default locale by one test, and resetting it here keeps it from
        // leaking into later tests in the same JVM.
        Locale.setDefault(Locale.US);
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new OnlineFontListFragment()).commitNow();
        list = activity.findViewById(R.id.recycle_view);
    }

    /**
     * Action bar children by index: 0 opens the category dialog and 2 the filter dialog, as the
     * tests use them.
     */
    private View action(int index) {
        ActionBar actionBar = activity.findViewById(R.id.actionbar);
        return ((ViewGroup) actionBar.findViewById(R.id.action_container)).getChildAt(index);
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        OnlineFontAdapter adapter = (OnlineFontAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each adapter item carries its FontInfo in payload; the cast fails if an item holds
            // anything else.
            names.append(((FontInfo) adapter.getItem(i).payload).name).append(';');
        }
        return names.toString();
    }

    private String rowText(int id) {
        // Only the first row is read. A hidden field reads as empty, so "not shown" and "empty"
        // compare the same.
        TextView view = list.getChildAt(0).findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void listSortsShowsWhatTheBoxesSayAndSearches() throws Exception {
        open();
        assertTrue(TestFiles.waitFor(() -> list.getChildCount() == 5
                && list.getChildAt(0).findViewById(R.id.preview).getVisibility() == View.VISIBLE));
        // by popularity (the score) at first; the uploader bit is on by default
        assertEquals("DejaVu Sans Mono;DejaVu Sans;DejaVu Serif;DejaVu Sans Bold;DejaVu Sans Mono Bold;", names());
        // The author line is shown for the first row, while the size line is hidden by default.
        assertEquals("By Chen Wei", rowText(R.id.authorText));
        assertEquals("", rowText(R.id.sizeText));

        action(2).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Picking name order re-sorts the list in the background, hence the wait.
        filter.findViewById(R.id.rb_sort_by_name).performClick();
        String byName = "DejaVu Sans;DejaVu Sans Bold;DejaVu Sans Mono;DejaVu Sans Mono Bold;DejaVu Serif;";
        assertTrue(TestFiles.waitFor(() -> names().equals(byName)));
        ((CheckBox) filter.findViewById(R.id.chk_show_size)).setChecked(true);
        ((CheckBox) filter.findViewById(R.id.chk_show_download_count)).setChecked(true);
        ((CheckBox) filter.findViewById(R.id.chk_show_name)).setChecked(false);
        ((CheckBox) filter.findViewById(R.id.chk_show_search_bar)).setChecked(true);
        // The boxes take effect while the dialog stays open; the author line vanishing shows the
        // rows were rebound.
        TestFiles.waitFor(() -> rowText(R.id.authorText).isEmpty());
        // Size is shown in KB with two decimals, and the count with a "downloads" suffix.
        assertEquals("337.12KB", rowText(R.id.sizeText));
        assertEquals("1520 downloads", rowText(R.id.countText));
        assertEquals("", rowText(R.id.authorText));

        filter.dismiss();
        ((EditText) activity.findViewById(R.id.search_edit)).setText("MONO");
        // The search bar turned on above filters ignoring case: "MONO" keeps just the two Mono
        // fonts, still in name order.
        assertTrue(TestFiles.waitFor(() -> names().equals("DejaVu Sans Mono;DejaVu Sans Mono Bold;")));
    }

    @Test
    public void pageFollowsTheTaiwanLocaleAndThePickedCategory() throws Exception {
        // Under the Taiwan locale the first page requested is category 7, the only page that holds
        // "Taiwan Font".
        Locale.setDefault(Locale.TAIWAN);
        RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
                .putString("json_enabled", "true").putString("json_server_url", "http://json.fonts.example").commit();
        File root = folder.getRoot();
        String page = "{\"static_server\":\"http://static.fonts.example\",\"fonts\":[{\"name\":\"%s\",\"size\":1,"
                + "\"url\":\"/f.apk\",\"apk_md5\":\"m\",\"preview_in_list\":\"/l.png\",\"preview_in_page\":\"/p.png\","
                + "\"uploader\":\"u\",\"score\":1}]}";
        // The page request is one fixed URL: category id, name order, page 0 and 12 per page. The
        // stub answers only at exactly that path, so any change in the query leaves the page
        // unserved.
        String entries = "json.fonts.example/font/getEntries?cid=%d&orderby=name&pageindex=0&pagesize=12";
        TestFiles.text(root, String.format(entries, 7), String.format(page, "Taiwan Font"));
        TestFiles.text(root, String.format(entries, 4), String.format(page, "Korean Font"));
        // Korean (cid 4) is a child of Asia (cid 10), the only root.
        TestFiles.text(root, "json.fonts.example/font/getCategories?orderby=name", "{\"categories\":["
                + "{\"cid\":10,\"pid\":0,\"name\":\"Asia\",\"count\":2},{\"cid\":4,\"pid\":10,\"name\":\"Korean\",\"count\":1}]}");
        open();
        assertTrue(TestFiles.waitFor(() -> names().equals("Taiwan Font;")));

        action(0).performClick();
        ExpandableListView categories = ShadowDialog.getLatestDialog().findViewById(R.id.expandable_list_view);
        // Before expanding, only the Asia group is visible; expanding it adds Korean as the second
        // visible child.
        assertTrue(TestFiles.waitFor(() -> categories.getChildCount() == 1));
        categories.expandGroup(0);
        TestFiles.waitFor(() -> categories.getChildCount() == 2);
        // Clicking Korean loads cid 4's page, replacing the Taiwan page.
        categories.performItemClick(categories.getChildAt(1), 1, 0);
        assertTrue(TestFiles.waitFor(() -> names().equals("Korean Font;")));
    }

    @Test
    public void noNetworkShowsTheEmptyView() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the fragment shows its empty view, which has a settings button,
        // and loads no items.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open();
        assertTrue(TestFiles.waitFor(() -> activity.findViewById(R.id.button_setting) != null));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aTapOpensTheOnlinePreviewOrTheSavedFontsLocalPreview() throws Exception {
        open();
        assertTrue(TestFiles.waitFor(() -> list.getChildCount() == 5));
        // A font not yet saved opens the online preview, with its FontInfo parcelled into a byte
        // array.
        list.getChildAt(0).performClick();
        Intent online = shadowOf(activity).getNextStartedActivity();
        byte[] data = online.getByteArrayExtra("extra_font_data");
        // Rebuilds the FontInfo from those bytes: unmarshall, rewind to position 0, then read with
        // FontInfo's Parcel constructor.
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(data, 0, data.length);
        parcel.setDataPosition(0);
        FontInfo font = new FontInfo(parcel);
        assertEquals("DejaVu Sans Mono", font.name);
        // The apk URL is the static server joined with the font's path.
        assertEquals("http://static.fonts.example/fonts/dejavu-sans-mono.apk", font.url);

        // An empty file at the download entry's path is enough for a second tap to treat the font
        // as saved.
        File saved = new File(font.toDownloadEntry(activity).path);
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        list.getChildAt(0).performClick();
        Intent local = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalFontPreviewActivity.class.getName(), local.getComponent().getClassName());
        // The local preview gets the saved file's path as a string under the same extra key.
        assertEquals(saved.getPath(), local.getStringExtra("extra_font_data"));
    }
}
