/*
 * Robolectric tests for reading font packages from the local font folder. They cover which files
 * count as packages, how a font's display name is read from its name records in any default
 * locale, and how LocalFontCollector sorts and filters the entries once its scan has finished.
 */
package com.bratebex.manager.font.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bratebex.manager.font.TestFiles;
import com.bratebex.manager.font.model.LocalFontEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LocalFontCollectorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Display names in list order, so that a whole ordering can be compared with one assertEquals.
     */
    private static List<String> names(List<LocalFontEntry> entries) {
        List<String> names = new ArrayList<>();
        for (LocalFontEntry e : entries) {
            names.add(e.displayName);
        }
        return names;
    }

    @Test
    public void onlyAZipHoldingATtfIsAFontPackage() throws Exception {
        File dir = TestFiles.localFontFolder(context);
        File notZip = new File(dir, "broken.apk");
        Files.write(notZip.toPath(), "no zip".getBytes());
        File noTtf = new File(dir, "nofont.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(noTtf))) {
            zip.putNextEntry(new ZipEntry("assets/readme.txt"));
            zip.closeEntry();
        }
        // A file that is not a zip and a zip with no .ttf under assets are both rejected by
        // loadInfo.
        assertFalse(new LocalFontEntry(notZip.getPath()).loadInfo());
        assertFalse(new LocalFontEntry(noTtf.getPath()).loadInfo());

        File good = TestFiles.fontPackage(dir, "serif.apk", "DejaVuSerif.ttf");
        LocalFontEntry entry = new LocalFontEntry(good.getPath());
        assertTrue(entry.loadInfo());
        assertEquals("DejaVu Serif", entry.displayName);
        // size is the package file's length, and the extracted font is compared by length with the
        // file at .ttf/serif.ttf in the font folder.
        assertEquals(good.length(), entry.size);
        assertEquals(new File(dir, ".ttf/serif.ttf").length(), new File(entry.getFontPath()).length());
    }

    @Test
    public void aFontNamedInUnicodePlatformRecordsKeepsItsNameInAnyLocale() throws Exception {
        // DejaVu Sans with its Macintosh name records made Unicode platform ones, which point at
        // the UTF-16 strings of its Windows records
        ByteBuffer ttf = ByteBuffer.wrap(Files.readAllBytes(Path.of("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf")));
        // ByteBuffer reads big-endian, as TrueType stores its numbers. This walks the table
        // directory: the table count is at byte 4, followed by 16-byte records from byte 12, each
        // with the tag first and the table offset at +8. It keeps the offset of the record whose
        // tag matches.
        int name = 0;
        for (int i = 0; i < ttf.getShort(4); i++) {
            if (ttf.getInt(12 + 16 * i) == 0x6e616d65) {
                name = ttf.getInt(20 + 16 * i);
            }
        }
        // The record count is at byte 2 of the table, and name records start at byte 6, 12 bytes
        // each: platform, encoding, language, name ID, length and string offset. For each
        // Macintosh record (platform 1), the first Windows record (platform 3) with the same name
        // ID supplies its length and offset, and the record becomes platform 0, encoding 3. After
        // that rewrite the inner loop's platform check fails, so only one Windows record is used.
        for (int i = 0, count = ttf.getShort(name + 2); i < count; i++) {
            int mac = name + 6 + 12 * i;
            for (int j = 0; j < count && ttf.getShort(mac) == 1; j++) {
                int win = name + 6 + 12 * j;
                if (ttf.getShort(win) == 3 && ttf.getShort(win + 6) == ttf.getShort(mac + 6)) {
                    ttf.putShort(mac, (short) 0).putShort(mac + 2, (short) 3)
                            .putShort(mac + 8, ttf.getShort(win + 8)).putShort(mac + 10, ttf.getShort(win + 10));
                }
            }
        }
        File apk = new File(TestFiles.localFontFolder(context), "unicode.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/DejaVuSans.ttf"));
            zip.write(ttf.array());
        }
        Locale locale = Locale.getDefault();
        // The name must come out the same under a German default locale; the finally block
        // restores the previous default for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            LocalFontEntry entry = new LocalFontEntry(apk.getPath());
            assertTrue(entry.loadInfo());
            assertEquals("DejaVu Sans", entry.displayName);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void sortsByNameDateOrSizeAndFiltersByKeyword() throws Exception {
        File dir = TestFiles.localFontFolder(context);
        // sizes: Sans > Serif > Mono; dates: Mono newest, then Serif, then Sans
        TestFiles.fontPackage(dir, "sans.apk", "DejaVuSans.ttf").setLastModified(1600000000000L);
        TestFiles.fontPackage(dir, "serif.apk", "DejaVuSerif.ttf").setLastModified(1650000000000L);
        TestFiles.fontPackage(dir, "mono.apk", "DejaVuSansMono.ttf").setLastModified(1700000000000L);
        LocalFontCollector collector = new LocalFontCollector(context);
        final boolean[] finished = {false};
        collector.addListener(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                // The |= keeps the flag set once any message has arg1 equal to 4, whatever
                // messages follow.
                finished[0] |= msg.arg1 == 4;
            }
        }, 1);
        collector.getEntries();
        // Waits up to ten seconds for that message while running the main looper.
        TestFiles.waitFor(() -> finished[0]);

        // no stored order sorts by size
        List<String> bySize = List.of("DejaVu Sans", "DejaVu Serif", "DejaVu Sans Mono");
        assertEquals(bySize, names(collector.getEntries()));
        // By name, "DejaVu Sans" sorts before "DejaVu Sans Mono" because it is a prefix of it, and
        // both sort before "DejaVu Serif" because 'a' precedes 'e'.
        collector.sortByName();
        assertEquals(List.of("DejaVu Sans", "DejaVu Sans Mono", "DejaVu Serif"), names(collector.getEntries()));
        // By date, newest first: Mono at 1700000000000, then Serif at 1650000000000, then Sans at
        // 1600000000000.
        collector.sortByDate();
        assertEquals(List.of("DejaVu Sans Mono", "DejaVu Serif", "DejaVu Sans"), names(collector.getEntries()));
        collector.sortBySize();
        assertEquals(bySize, names(collector.getEntries()));

        // The keyword ignores case: "SANS" keeps both names containing Sans, and an empty keyword
        // brings all three back.
        collector.setKeyword("SANS");
        assertEquals(List.of("DejaVu Sans", "DejaVu Sans Mono"), names(collector.getEntries()));
        collector.setKeyword("");
        assertEquals(3, collector.getEntries().size());
        collector.shutdown();
    }
}
