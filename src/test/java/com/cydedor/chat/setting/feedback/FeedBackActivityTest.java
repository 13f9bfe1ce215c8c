/*
 * Checks the feedback screen: an error report carries the newest file in the crash directory as
 * its Log, and an empty text is refused with a toast.
 */
package com.cydedor.chat.setting.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.main.StoragePaths;
import com.google.gson.JsonObject;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.SettingRoutes;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void sendsAnErrorReportWithTheNewestCrashFile() throws Exception {
        StandIn.start();
        File dir = new File(StoragePaths.getCrashDir());
        dir.mkdirs();
        File old = new File(dir, "old.log");
        FileUtils.writeStringToFile(old, "old crash");
        // old.log is dated a minute back, so new.log is the newest by modification time.
        old.setLastModified(System.currentTimeMillis() - 60000);
        FileUtils.writeStringToFile(new File(dir, "new.log"), "new crash");

        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.mErrorBtn.setChecked(true);
        activity.mFeedBackEdt.setText("It stops");
        activity.mContactEdt.setText("me@example.com");
        // The count taken before sending points at this entry among any already stored.
        int before = SettingRoutes.feedbacks().size();
        activity.onActionClicked(null);
        StandIn.await(() -> SettingRoutes.feedbacks().size() > before);

        JsonObject sent = SettingRoutes.feedbacks().get(before);
        // The checked error button sends Type 2. Content is the typed text, and Log is the
        // contents of the newest crash file.
        assertEquals(2, sent.get("Type").getAsInt());
        assertEquals("It stops", sent.get("Content").getAsString());
        assertEquals("new crash", sent.get("Log").getAsString());
    }

    @Test
    public void refusesAnEmptyText() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.mSuggestBtn.setChecked(true);
        // With no text typed, the feed_back_content_null toast is shown.
        activity.onActionClicked(null);
        assertEquals(activity.getString(R.string.feed_back_content_null), ShadowToast.getTextOfLatestToast());
    }
}
