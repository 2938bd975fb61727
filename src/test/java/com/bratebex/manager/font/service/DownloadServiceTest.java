/*
 * Tests DownloadService through its binder interface, using local sockets that take connections
 * but answer late or never, plus a StubServer that serves files from the temp folder. The first
 * test checks that a fourth download waits while three others hang, and runs once one of those
 * fails. The second test pauses a queued download and a running one; the queued one's removed
 * client must get no callback, and the running one's notification must go. Each finally block
 * closes the sockets and waits for the hanging entries to reach status 7, so that no download runs
 * on into the next test.
 */
package com.bratebex.manager.font.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.RemoteException;

import com.bratebex.manager.font.TestFiles;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aFourthDownloadWaitsForAFreeSlot() throws Exception {
        File root = folder.getRoot();
        // The package is placed under the host-and-path layout of the fourth URL, so that
        // StubServer can serve it.
        TestFiles.fontPackage(root, "static.fonts.example/fonts/fourth.apk", "DejaVuSans.ttf");
        StubServer server = new StubServer(root).start();
        // onBind(null) gives the binder, and asInterface wraps it so that calls go through the
        // same interface a client uses.
        IDownloadService service = IDownloadService.Stub.asInterface(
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
                    // Port 0 picks a free port. With a backlog of 5, connections complete without
                    // any accept call, so each download connects and then waits for a reply that
                    // never comes.
                    silent[i] = new ServerSocket(0, 5, InetAddress.getByName("files.example"));
                    entries[i].url = "http://files.example:" + silent[i].getLocalPort() + "/font.apk";
                }
                // No enqueue follows in this test, yet the fourth file gets downloaded, so
                // registering alone queues the download here.
                service.registerListener(entries[i], null);
            }
            // Right after registering, the fourth entry has status 1 while the first three hold
            // their connections.
            assertEquals(1, service.getTask(entries[3]).status);
            Thread.sleep(300);
            // Even after 300 ms the fourth file has not been created, because no slot is free.
            assertFalse(new File(entries[3].path).exists());

            // one of the three fails, and the fourth takes its slot
            silent[0].close();
            // Closing the first listener ends its download with status 7, and the fourth then runs
            // to status 4 with its file written.
            assertTrue(TestFiles.waitFor(() -> entries[3].status == 4));
            assertTrue(new File(entries[3].path).isFile());
            assertEquals(7, entries[0].status);
        } finally {
            for (ServerSocket socket : silent) {
                if (socket != null) {
                    socket.close();
                }
            }
            // The result is ignored; the wait only keeps the two hanging downloads from outliving
            // the test once their sockets are closed.
            TestFiles.waitFor(() -> entries[1].status == 7 && entries[2].status == 7);
            server.stop();
        }
    }

    @Test
    public void aStoppedDownloadDropsItsNoticeAndItsClients() throws Exception {
        File root = folder.getRoot();
        IDownloadService service = IDownloadService.Stub.asInterface(
                Robolectric.setupService(DownloadService.class).onBind(null));
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The test answers server itself through answer(); silent never accepts, so entries 1 to 3
        // hang on it.
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("files.example"));
        ServerSocket silent = new ServerSocket(0, 5, InetAddress.getByName("files.example"));
        DownloadEntry[] entries = new DownloadEntry[4];
        // A one-element array lets the anonymous client add to a count that the test can read.
        int[] calls = new int[1];
        DownloadClient waiting = client(calls);
        try {
            for (int i = 0; i < 4; i++) {
                entries[i] = new DownloadEntry();
                entries[i].path = new File(root, "local/" + i + ".apk").getPath();
                int port = (i == 0 ? server : silent).getLocalPort();
                entries[i].url = "http://files.example:" + port + "/" + i + ".apk";
                service.registerListener(entries[i], null);
            }
            // the first one gets its headers and part of its body, then stalls
            service.enqueue(entries[0], true, "Stalled font", null);
            // Two connections to the first URL are accepted in turn, the first named lastModified
            // and the second download; each gets a partial body, so neither completes.
            Socket lastModified = answer(server);
            Socket download = answer(server);
            assertTrue(TestFiles.waitFor(
                    () -> shadowOf(notices).getNotification("Stalled font", 1000 + entries[0].id) != null));

            // the waiting one: unregistered twice, then paused
            service.queryTask(entries[3], waiting);
            service.unregisterListener(entries[3], waiting);
            service.unregisterListener(entries[3], waiting);
            service.pause(entries[3]);
            // Pausing while still queued gives status 6, and the count stays 0, so the removed
            // client got no callback.
            assertEquals(6, entries[3].status);
            assertEquals(0, calls[0]);

            // the running one: paused
            service.pause(entries[0]);
            // Running the posted main-thread work lets the notification removal happen before the
            // check.
            ShadowLooper.idleMainLooper();
            assertNull(shadowOf(notices).getNotification("Stalled font", 1000 + entries[0].id));
            // More body bytes unblock the download's read, after which the entry must settle at
            // status 6.
            download.getOutputStream().write(new byte[4096]);
            assertTrue(TestFiles.waitFor(() -> entries[0].status == 6));
            lastModified.close();
            download.close();
        } finally {
            server.close();
            silent.close();
            TestFiles.waitFor(() -> entries[1].status == 7 && entries[2].status == 7);
        }
    }

    /**
     * Accepts one connection and sends a 200 header claiming 100000 bytes but only 4096 zero
     * bytes, leaving the socket open so that the reader waits for the rest.
     */
    private static Socket answer(ServerSocket server) throws Exception {
        Socket socket = server.accept();
        OutputStream out = socket.getOutputStream();
        out.write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".getBytes());
        out.write(new byte[4096]);
        out.flush();
        return socket;
    }

    /**
     * A client that counts its callbacks.
     */
    private static DownloadClient client(int[] calls) {
        // Every callback ends up in onFinish, so calls[0] counts callbacks of every kind.
        return new DownloadClient.Stub() {
            @Override
            public void onStatusChanged(DownloadEntry entry) throws RemoteException {
                onFinish(entry, 0);
            }

            @Override
            public void onProgressChanged(DownloadEntry entry) throws RemoteException {
                onFinish(entry, 0);
            }

            @Override
            public void onFinish(DownloadEntry entry, int code) throws RemoteException {
                calls[0]++;
            }
        };
    }
}
