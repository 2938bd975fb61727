/*
 * Checks that a BackupFontEntry made from a record path loads only once that record file exists.
 * It also checks that deleteFiles removes every file sharing the record's timestamp prefix, the
 * record included, and leaves a file with another timestamp alone.
 */
package com.bratebex.manager.font.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BackupFontEntryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aSetIsItsFilesOfOneTimestampAndNeedsItsRecord() throws Exception {
        // A backup set is the files named by one timestamp prefix followed by a suffix.
        String prefix = folder.getRoot() + "/1700000000000";
        for (String suffix : new String[]{"zh.ttf", "zhn.ttf", "etc.xml", "en.ttf", "rcr.ttf"}) {
            new File(prefix + suffix).createNewFile();
        }
        File otherSet = folder.newFile("1800000000000en.ttf");
        BackupFontEntry entry = new BackupFontEntry(prefix + "meta.bak");
        // The meta.bak record does not exist yet, so loading fails.
        assertFalse(entry.loadInfo());
        // A separate entry writes the record, with only its timestamp set.
        BackupFontEntry record = new BackupFontEntry();
        record.timestamp = 1700000000000L;
        record.saveToFile(prefix + "meta.bak");

        assertTrue(entry.loadInfo());
        assertEquals(1700000000000L, entry.timestamp);
        entry.deleteFiles(RuntimeEnvironment.getApplication());

        // The five font and xml files and the record are gone, and only otherSet is left.
        assertEquals(1, folder.getRoot().list().length);
        assertTrue(otherSet.exists());
    }
}
