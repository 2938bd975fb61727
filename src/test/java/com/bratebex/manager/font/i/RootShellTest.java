/*
 * Runs RootShell against the su found first on the PATH, after StandInDevice has emptied its
 * device folder. One test checks exit codes, split output lines, and a command that outlasts its
 * time limit. The other checks that remounting a path edits only the mounts line whose mount point
 * is the longest one containing that path.
 */
package com.bratebex.manager.font.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratebex.manager.font.i.b.ShellResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RootShellTest {
    @Before
    public void setUp() throws Exception {
        // Closes any root session left from an earlier test and grants root, so isRooted is true
        // below.
        StandInDevice.reset(true);
    }

    @Test
    public void commandsGiveTheirExitCodeAndOutputAndALateOneDoesNotStopTheNext() {
        assertTrue(RootShell.isRooted());
        // output without a final newline still ends before the end mark
        ShellResult result = RootShell.runCommand("printf 'a\\nb'; false");
        // The exit code comes from the last command, false, which gives 1.
        assertEquals(1, result.exitCode);
        assertEquals(Arrays.asList("a", "b"), result.lines);
        // sleep 2 outlasts the 300 ms limit, so the exit code is -1; the next command must still
        // get only its own output, not anything the sleep left behind.
        assertEquals(-1, RootShell.runCommand("sleep 2", 300).exitCode);
        assertEquals(Arrays.asList("next"), RootShell.runCommand("echo next", 5000).lines);
    }

    @Test
    public void remountTakesTheLongestMountPointThatHoldsThePath() throws Exception {
        // The test writes the mount table into the device folder, where the remount is expected to
        // edit it in place.
        Files.write(StandInDevice.file("mounts").toPath(), ("/dev/root / ext4 ro 0 0\n"
                + "/dev/block/system /system ext4 ro 0 0\n"
                + "/dev/block/vendor /system/vendor ext4 ro 0 0\n").getBytes(StandardCharsets.UTF_8));

        // Both / and /system hold /system/fonts/ and /system/vendor does not; /system is the
        // longer of the two, so only its line goes from ro to rw.
        assertTrue(RootShell.remountPartition("/system/fonts/", "RW"));

        assertEquals(Arrays.asList("/dev/root / ext4 ro 0 0", "/dev/block/system /system ext4 rw 0 0",
                "/dev/block/vendor /system/vendor ext4 ro 0 0"),
                Files.readAllLines(StandInDevice.file("mounts").toPath()));
    }
}
