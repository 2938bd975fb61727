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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LocalFontCollectorTest {
    private final Context context = RuntimeEnvironment.getApplication();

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
        assertFalse(new LocalFontEntry(notZip.getPath()).loadInfo());
        assertFalse(new LocalFontEntry(noTtf.getPath()).loadInfo());

        File good = TestFiles.fontPackage(dir, "serif.apk", "DejaVuSerif.ttf");
        LocalFontEntry entry = new LocalFontEntry(good.getPath());
        assertTrue(entry.loadInfo());
        assertEquals("DejaVu Serif", entry.displayName);
        assertEquals(good.length(), entry.size);
        assertEquals(new File(dir, ".ttf/serif.ttf").length(), new File(entry.getFontPath()).length());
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
                finished[0] |= msg.arg1 == 4;
            }
        }, 1);
        collector.getEntries();
        TestFiles.waitFor(() -> finished[0]);

        // no stored order sorts by size
        List<String> bySize = List.of("DejaVu Sans", "DejaVu Serif", "DejaVu Sans Mono");
        assertEquals(bySize, names(collector.getEntries()));
        collector.sortByName();
        assertEquals(List.of("DejaVu Sans", "DejaVu Sans Mono", "DejaVu Serif"), names(collector.getEntries()));
        collector.sortByDate();
        assertEquals(List.of("DejaVu Sans Mono", "DejaVu Serif", "DejaVu Sans"), names(collector.getEntries()));
        collector.sortBySize();
        assertEquals(bySize, names(collector.getEntries()));

        collector.setKeyword("SANS");
        assertEquals(List.of("DejaVu Sans", "DejaVu Sans Mono"), names(collector.getEntries()));
        collector.setKeyword("");
        assertEquals(3, collector.getEntries().size());
        collector.shutdown();
    }
}
