/*
 * Checks DownloadTask's resume logic against a stub server serving a ten-byte file. A partial .tmp
 * file plus a saved last-modified time stand for an interrupted earlier run. The task should
 * resume when the saved time matches the server copy, and start over when it does not.
 */
package com.bratebex.manager.font.feedback;

import static org.junit.Assert.assertEquals;

import com.bratebex.manager.font.TestFiles;
import com.bratebex.manager.font.service.DownloadEntry;
import com.bratebex.manager.font.util.AndroidUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs the task on the calling thread with a listener that never cancels. It returns the
     * status passed to onFinish, or -1 if onFinish was never called.
     */
    private static int download(DownloadEntry entry) {
        final int[] result = {-1};
        new DownloadTask(RuntimeEnvironment.getApplication(), entry, new DownloadTask.DownloadListener() {
            @Override
            public void onStart(int taskId) {
            }

            @Override
            public void onFinish(int taskId, int statusCode) {
                result[0] = statusCode;
            }

            @Override
            public void onProgress(int taskId, long bytesWritten, long totalSize) {
            }

            @Override
            public void onConnected(int taskId) {
            }

            @Override
            public boolean isCancelled(int taskId) {
                return false;
            }
        }).run();
        return result[0];
    }

    @Test
    public void resumesAPartialFileUnlessTheServerCopyChangedSince() throws Exception {
        File served = TestFiles.text(folder.getRoot(), "files.example/font.apk", "0123456789");
        // Truncated to whole seconds because an HTTP Last-Modified header carries no milliseconds,
        // so this matches the time the server reports.
        long lastModified = served.lastModified() / 1000 * 1000;
        DownloadEntry entry = new DownloadEntry();
        entry.url = "http://files.example/font.apk";
        entry.path = new File(folder.newFolder("local"), "font.apk").getPath();
        StubServer server = new StubServer(folder.getRoot()).start();
        try {
            // four bytes kept from a run against the same server copy: only the rest is fetched
            Files.writeString(Paths.get(entry.getTempFilePath()), "abcd");
            AndroidUtils.writeObjectToFile(entry.getLastModifiedFilePath(), lastModified);
            assertEquals(0, download(entry));
            // The kept "abcd" followed by bytes 4 to 9 of the server copy shows that only the rest
            // was requested, from offset 4, and the first four bytes were not fetched again.
            assertEquals("abcd456789", Files.readString(Paths.get(entry.path)));

            // the server copy changed since the partial run: the download starts over
            Files.writeString(Paths.get(entry.getTempFilePath()), "abcd");
            // A saved time one second older than the server's no longer matches, so the kept part
            // is thrown away.
            AndroidUtils.writeObjectToFile(entry.getLastModifiedFilePath(), lastModified - 1000);
            assertEquals(0, download(entry));
            // The whole server copy: none of the stale "abcd" part survived.
            assertEquals("0123456789", Files.readString(Paths.get(entry.path)));
        } finally {
            server.stop();
        }
    }
}
