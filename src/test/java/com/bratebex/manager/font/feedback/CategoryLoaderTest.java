/*
 * Runs CategoryLoader against a StubServer that serves a flat JSON category list, then checks the
 * tree handed to onResult. Each category points at its parent through pid, and pid 0 marks a root.
 * flatten turns the tree into a sorted map from name to "parent count", so the whole shape can be
 * compared as one string.
 */
package com.bratebex.manager.font.feedback;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bratebex.manager.font.TestFiles;
import com.bratebex.manager.font.model.FontNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Depth-first walk in which a root's parent is written as "root". Names are the map keys, so
     * two categories with the same name would overwrite each other.
     */
    private static void flatten(ArrayList<FontNode> nodes, String parent, Map<String, String> out) {
        for (FontNode node : nodes) {
            out.put(node.name, parent + " " + node.count);
            flatten(node.children, node.name, out);
        }
    }

    @Test
    public void buildsTheTreeFromPidLinksAndDropsOrphans() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
                .putString("json_enabled", "true").commit();
        // the default server of the category list
        TestFiles.text(folder.getRoot(), "json.fontapp.example/font/getCategories?orderby=name",
                "{\"categories\":[{\"cid\":3,\"pid\":1,\"name\":\"Serif\",\"count\":4},"
                        + "{\"cid\":1,\"pid\":0,\"name\":\"Latin\",\"count\":9},"
                        + "{\"cid\":5,\"pid\":3,\"name\":\"Slab\",\"count\":2},"
                        + "{\"cid\":6,\"pid\":0,\"name\":\"Chinese\",\"count\":1},"
                        + "{\"cid\":8,\"pid\":42,\"name\":\"Orphan\",\"count\":1}]}");
        StubServer server = new StubServer(folder.getRoot()).start();
        final int[] status = {-1};
        final Map<String, String> tree = new TreeMap<>();
        try {
            // run() is called directly on the test thread, so the callbacks have already fired
            // when it returns and the asserts need no waiting.
            new CategoryLoader(context, new CategoryLoader.CategoryListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onResult(int statusCode, ArrayList<FontNode> categories) {
                    status[0] = statusCode;
                    flatten(categories, "root", tree);
                }

                @Override
                public void onCached(ArrayList<FontNode> categories) {
                }
            }).run();
        } finally {
            server.stop();
        }
        // With the stub server answering, onResult reports status 0.
        assertEquals(0, status[0]);
        // Latin (cid 1) and Chinese (cid 6) have pid 0, Serif (cid 3) hangs under Latin and Slab
        // (cid 5) under Serif. Serif comes before its parent in the input, so input order does not
        // matter. Orphan's pid 42 matches no cid, so it is dropped from the tree.
        assertEquals("{Chinese=root 1, Latin=root 9, Serif=Latin 4, Slab=Serif 2}", tree.toString());
    }
}
