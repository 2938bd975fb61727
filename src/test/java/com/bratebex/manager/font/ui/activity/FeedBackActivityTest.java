/*
 * Drives the feedback screen in Robolectric: it fills the description and contact fields, clicks a
 * title button, then checks the toast, whether the activity finishes, and what the application's
 * preferences hold afterwards. The first test shows that a sent description is stored as a JSON
 * array under replies and that the contact comes back in a fresh instance. The second shows that a
 * whitespace-only description is refused without storing anything, and that the left button
 * empties both fields.
 */
package com.bratebex.manager.font.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.bratebex.manager.font.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    private static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    @Test
    public void sendStoresTheFeedbackClosesAndKeepsTheContactForNextTime() {
        Activity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        field(activity, R.id.description).setText("The list is slow ");
        field(activity, R.id.contact).setText("me@example.org");
        activity.findViewById(R.id.btn_right).performClick();
        // Runs any work the click queued on the main looper, so the toast and the finish are in
        // place before the assertions read them.
        ShadowLooper.idleMainLooper();

        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        Context context = RuntimeEnvironment.getApplication();
        // The stored entry keeps its trailing space, so the description is saved untrimmed even
        // though an all-space one counts as empty.
        assertEquals("[\"The list is slow \"]", context.getSharedPreferences("umeng_feedback",
                Context.MODE_PRIVATE).getString("replies", null));

        // A new instance on the same application must prefill the contact that the send above
        // kept.
        Activity again = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertEquals("me@example.org", field(again, R.id.contact).getText().toString());
    }

    @Test
    public void spacesOnlyCountAsEmptyAndTheLeftButtonClearsBothFields() {
        Activity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        field(activity, R.id.description).setText("   ");
        field(activity, R.id.contact).setText("me@example.org");
        activity.findViewById(R.id.btn_right).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Please describe the problem first", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // nothing was sent, so no contact was kept
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("umeng_feedback",
                Context.MODE_PRIVATE).contains("contact"));

        // The left button works after a refused send too, and it clears the contact as well as the
        // description.
        activity.findViewById(R.id.btn_left).performClick();
        assertEquals("", field(activity, R.id.description).getText().toString());
        assertEquals("", field(activity, R.id.contact).getText().toString());
    }
}
