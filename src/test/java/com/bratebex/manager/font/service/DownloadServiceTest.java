package com.bratebex.manager.font.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratebex.manager.font.TestFiles;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aFourthDownloadWaitsForAFreeSlot() throws Exception {
        File root = folder.getRoot();
        TestFiles.fontPackage(root, "static.fonts.example/fonts/fourth.apk", "DejaVuSans.ttf");
        StubServer server = new StubServer(root).start();
        DownloadService2 service = DownloadService2.Stub.asInterface(
                Robolectric.setupService(DownloadService.class).onBind(null));
        // the first three go to servers that take the connection and never answer
        ServerSocket[] silent = new ServerSocket[3];
        DownloadEntry[] entries = new DownloadEntry[4];
        try {
            for (int i = 0; i < 4; i++) {
                entries[i] = new DownloadEntry();
                entries[i].path = new File(root, "local/" + i + ".apk").getPath();
                entries[i].url = "http://static.fonts.example/fonts/fourth.apk";
                if (i < 3) {
                    silent[i] = new ServerSocket(0, 5, InetAddress.getByName("files.example"));
                    entries[i].url = "http://files.example:" + silent[i].getLocalPort() + "/font.apk";
                }
                service.registerListener(entries[i], null);
            }
            assertEquals(1, service.getTask(entries[3]).status);
            Thread.sleep(300);
            assertFalse(new File(entries[3].path).exists());

            // one of the three fails, and the fourth takes its slot
            silent[0].close();
            assertTrue(TestFiles.waitFor(() -> entries[3].status == 4));
            assertTrue(new File(entries[3].path).isFile());
            assertEquals(7, entries[0].status);
        } finally {
            for (ServerSocket socket : silent) {
                if (socket != null) {
                    socket.close();
                }
            }
            TestFiles.waitFor(() -> entries[1].status == 7 && entries[2].status == 7);
            server.stop();
        }
    }
}
