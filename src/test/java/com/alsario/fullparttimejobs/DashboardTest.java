/*
 * Checks the signed-in dashboard. Each test builds a DashboardActivity from the intent that signUp
 * returns for an address from newEmail. Views are reached through public activity fields and
 * resource ids, and asynchronous loads are awaited with waitFor. Screens the dashboard starts are
 * read through the Robolectric shadow, which hands out started intents one at a time, oldest
 * first.
 */
package com.alsario.fullparttimejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsario.fullparttimejobs.Activity.DashboardActivity;
import com.alsario.fullparttimejobs.Activity.JobAppliedActivity;
import com.alsario.fullparttimejobs.Activity.JobOpeningActivity;
import com.alsario.fullparttimejobs.Activity.JobSavedActivity;
import com.alsario.fullparttimejobs.Activity.JobSearchActivity;
import com.alsario.fullparttimejobs.Activity.UpdateResumeActivity;
import com.alsario.fullparttimejobs.Utility.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DashboardTest extends AppHarness {

    /**
     * Each call signs up again with a new address, so a second call yields a separate activity for
     * a different account.
     */
    private static DashboardActivity openDashboard() {
        return Robolectric.buildActivity(DashboardActivity.class, signUp(newEmail(), "secret1")).setup().get();
    }

    /**
     * getNextStartedActivity consumes the oldest unread started intent, so each call must follow
     * exactly one click that starts a screen. If nothing was started it returns null and this
     * throws.
     */
    private static String started(DashboardActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theHeaderFeaturedJobsAndBannerLoad() throws Exception {
        DashboardActivity activity = openDashboard();
        TextView name = activity.headerView.findViewById(R.id.candidate_name);
        RecyclerView jobs = activity.findViewById(R.id.recyclerView);
        // The header name and the featured list fill in asynchronously. The wait requires exactly
        // two rows, so a server returning more or fewer jobs keeps it waiting.
        waitFor(() -> name.getText().length() > 0 && jobs.getChildCount() == 2);
        assertEquals("Asha Patel", name.getText().toString());
        assertEquals("Android Developer", ((TextView) jobs.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainCard).getVisibility());
        ImageView banner = activity.findViewById(R.id.gameImage);
        // The banner counts as loaded once Picasso has set its own drawable class on the view,
        // compared by simple class name.
        waitFor(() -> banner.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        activity.findViewById(R.id.mainCard).performClick();
        assertEquals("https://www.example.com/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theNotificationSwitchIsStored() {
        DashboardActivity activity = openDashboard();
        // One click flips the switch. Both the stored flag and a freshly built dashboard must then
        // read false, showing that the value is persisted and not only held in the activity.
        activity.switchNoti.performClick();
        assertFalse(new SharedPref(activity).getIsNotification());
        assertFalse(openDashboard().switchNoti.isChecked());
    }

    @Test
    public void searchTilesAndViewAllOpenTheirScreens() {
        DashboardActivity activity = openDashboard();
        // The city tile opens a picker dialog. submit_search copies the choice made with pick back
        // to the screen before the search button reads it.
        activity.findViewById(R.id.autocompletetextcity).performClick();
        pick("Surat");
        latestDialog().findViewById(R.id.submit_search).performClick();
        activity.searchBt.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Surat", search.getStringExtra("CITY"));

        // Each tile click is checked at once with started, because intents queue up and an unread
        // one would shift every later comparison by one.
        activity.userProfilePhoto.performClick();
        assertEquals(JobAppliedActivity.class.getName(), started(activity));
        activity.userProfilePhoto1.performClick();
        assertEquals(JobOpeningActivity.class.getName(), started(activity));
        activity.userProfilePhoto2.performClick();
        assertEquals(UpdateResumeActivity.class.getName(), started(activity));
        activity.userProfilePhoto3.performClick();
        assertEquals(JobSavedActivity.class.getName(), started(activity));
        activity.viewBt.performClick();
        assertEquals(JobOpeningActivity.class.getName(), started(activity));
    }
}
