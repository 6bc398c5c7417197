/*
 * Covers the job screens against the test server: search filtered by extras, saving and unsaving
 * from list rows and from the description screen, and applying with and without a membership plan.
 * list is the shared entry point; it builds a list screen and waits until the adapter reports the
 * expected row count or, for zero, until the no-content view shows. Tests needing a complete
 * profile go through signUpWithProfile. Later steps depend on earlier ones, because saves,
 * applications and the plan's posts persist on the server across the screens a test opens.
 */
package com.alsario.fullparttimejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsario.fullparttimejobs.Activity.DashboardActivity;
import com.alsario.fullparttimejobs.Activity.JobAppliedActivity;
import com.alsario.fullparttimejobs.Activity.JobDescriptionActivity;
import com.alsario.fullparttimejobs.Activity.JobOpeningActivity;
import com.alsario.fullparttimejobs.Activity.JobSavedActivity;
import com.alsario.fullparttimejobs.Activity.JobSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class JobTest extends AppHarness {

    /** Opens a job list screen and waits for its rows, or for its no-content view. */
    private static RecyclerView list(Class<? extends Activity> screen, Intent intent, int rows) {
        // intent may be null; buildActivity then uses a default intent and the screen lists
        // without filters.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View noContent = activity.findViewById(R.id.noContent);
        // For rows above zero the adapter count must match exactly and at least one row must be
        // laid out, since callers read children by index right after. For zero rows it waits only
        // on the no-content view.
        waitFor(() -> rows == 0 ? noContent.getVisibility() == View.VISIBLE
                : list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txtTitle)).getText().toString();
    }

    private static Intent search(String designation, String city, String department) {
        // Empty and null values go into the extras as they are. In the first test, an empty
        // designation and city with department 3 leave one row.
        return new Intent().putExtra("CAT", designation).putExtra("CITY", city).putExtra("dep_id", department);
    }

    @Test
    public void searchResultsFollowDesignationCityAndDepartment() {
        assertEquals(4, list(JobSearchActivity.class, null, 4).getAdapter().getItemCount());
        // Designation accepts a comma-separated list: "Tester, Chef" in Pune yields two rows, with
        // Software Tester first.
        assertEquals("Software Tester", title(list(JobSearchActivity.class, search("Tester, Chef", "Pune", ""), 2), 0));
        assertEquals("Cook", title(list(JobSearchActivity.class, search("", "", "3"), 1), 0));
        // No job matches Tester in Mumbai, so this waits for the no-content view.
        list(JobSearchActivity.class, search("Tester", "Mumbai", null), 0);
    }

    @Test
    public void aRowSavesAndUnsavesAgainstTheServerAndOpensItsJob() {
        Button save = (Button) list(JobSearchActivity.class, null, 4).getChildAt(0).findViewById(R.id.saveBt);
        // Signed out, saving is refused with a login toast.
        save.performClick();
        waitForToast("Please login your account to save this job!!!");

        signUp(newEmail(), "secret1");
        RecyclerView jobs = list(JobSearchActivity.class, null, 4);
        Button row = jobs.getChildAt(1).findViewById(R.id.saveBt);
        row.performClick();
        // The button label is the saved state: SAVED after the server accepts the save, SAVE after
        // removal.
        waitFor(() -> row.getText().toString().equals("SAVED"));
        assertEquals("Software Tester", title(list(JobSavedActivity.class, null, 1), 0));
        // Rebinding row 1 proves that the saved state comes back from the adapter's data, not only
        // from the label set on click.
        jobs.getAdapter().notifyItemChanged(1);
        shadowOf(Looper.getMainLooper()).idle();
        Button rebound = jobs.getChildAt(1).findViewById(R.id.saveBt);
        assertEquals("SAVED", rebound.getText().toString());
        rebound.performClick();
        waitFor(() -> rebound.getText().toString().equals("SAVE"));
        list(JobSavedActivity.class, null, 0);

        // applyBt and the card both open the description screen with the row's job id; rows 0 and
        // 1 map to ids 1 and 2 here.
        jobs.getChildAt(0).findViewById(R.id.applyBt).performClick();
        Intent open = shadowOf((Activity) jobs.getContext()).getNextStartedActivity();
        assertEquals(JobDescriptionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("job_id"));
        jobs.getChildAt(1).findViewById(R.id.mainCard).performClick();
        assertEquals("2", shadowOf((Activity) jobs.getContext()).getNextStartedActivity().getStringExtra("job_id"));
    }

    private static JobDescriptionActivity describe(String jobId) {
        // save_id and apply_id are the string "null", not a Java null.
        Intent intent = new Intent().putExtra("job_id", jobId).putExtra("save_id", "null").putExtra("apply_id", "null");
        JobDescriptionActivity activity = Robolectric.buildActivity(JobDescriptionActivity.class, intent).setup().get();
        waitFor(() -> text(activity, R.id.txtTitle).length() > 0);
        return activity;
    }

    private static Button button(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static DashboardActivity signUpWithProfile() {
        loadAppDetails();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, signUp(newEmail(), "secret1")).setup().get();
        SharedPreferences info = dashboard.getSharedPreferences("Info", Context.MODE_PRIVATE);
        // Finishes once the Info preferences hold "done" under INFO.
        waitFor(() -> "done".equals(info.getString("INFO", null)));
        return dashboard;
    }

    @Test
    public void theDescriptionShowsTheJobSavesSharesAndRefusesApplyingWithoutAPlan() {
        signUpWithProfile();
        JobDescriptionActivity activity = describe("1");
        assertEquals("Android Developer", text(activity, R.id.txtTitle));
        assertEquals("Acme Soft", text(activity, R.id.txtName));
        assertEquals("30000 - 50000 INR", text(activity, R.id.txtPaySalary));

        button(activity, R.id.save_now).performClick();
        waitFor(() -> text(activity, R.id.save_now).equals("SAVED"));
        button(activity, R.id.save_now).performClick();
        waitFor(() -> text(activity, R.id.save_now).equals("SAVE"));

        // With no plan bought, applying is refused and the label stays APPLY.
        button(activity, R.id.apply_now).performClick();
        waitForToast("Please subscribe your account for apply jobs.");
        assertEquals("APPLY", text(activity, R.id.apply_now));

        shadowOf(activity).clickMenuItem(R.id.nav_share);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Job Title - Android Developer", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The refused attempt recorded nothing, so the applied list is empty.
        list(JobAppliedActivity.class, null, 0);
    }

    @Test
    public void withAPlanApplyingAsksTheQuestionsWithdrawsAndStopsAtThePlansPosts() {
        DashboardActivity dashboard = signUpWithProfile();
        shadowOf(dashboard).clickMenuItem(R.id.nav_membership);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView plans = dashboard.findViewById(R.id.container).findViewById(R.id.recyclerView);
        waitFor(() -> plans.getChildCount() == 2);
        // The payment success callback is called directly. The dashboard then starts a new copy of
        // itself, which is built here so that it fetches the plan.
        dashboard.onPaymentSuccess("pay_test_2");
        Robolectric.buildActivity(DashboardActivity.class, waitForStart(dashboard)).setup();
        SharedPreferences plan = dashboard.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // The plan allows 2 posts. The rest of the test uses both and then meets the refusal.
        waitFor(() -> plan.getInt("post_validity", 0) == 2);

        Intent missing = new Intent().putExtra("job_id", "99").putExtra("save_id", "null").putExtra("apply_id", "null");
        // Job 99 never loads, so its apply button must do nothing, not even show a toast.
        JobDescriptionActivity notLoaded = Robolectric.buildActivity(JobDescriptionActivity.class, missing).setup().get();
        ShadowToast.reset();
        button(notLoaded, R.id.apply_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        JobDescriptionActivity activity = describe("1");
        button(activity, R.id.apply_now).performClick();
        // Apply opens a question sheet. Answering only the first question is rejected, and
        // answering both is accepted.
        Dialog sheet = latestDialog();
        sheet.findViewById(R.id.que1Yes).performClick();
        sheet.findViewById(R.id.apply).performClick();
        waitForToast("Please give ans of the que.");
        sheet.findViewById(R.id.que2No).performClick();
        sheet.findViewById(R.id.apply).performClick();
        waitForToast("Applied successfully");
        assertEquals("APPLIED", text(activity, R.id.apply_now));
        // A successful application brings up a second dialog with the version text; its button
        // starts a chooser.
        Dialog about = latestDialog();
        assertEquals("Version 1.22", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.bt_getcode).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // Pressing APPLIED again withdraws the application and returns the label to APPLY.
        button(activity, R.id.apply_now).performClick();
        waitForToast("Application withdrawn");
        assertEquals("APPLY", text(activity, R.id.apply_now));

        // Job 2 reaches APPLIED without a sheet being touched. The applied list then holds only
        // it, since job 1 was withdrawn.
        JobDescriptionActivity second = describe("2");
        button(second, R.id.apply_now).performClick();
        waitFor(() -> text(second, R.id.apply_now).equals("APPLIED"));
        assertEquals("Software Tester", title(list(JobAppliedActivity.class, null, 1), 0));
        assertEquals("Android Developer", title(list(JobOpeningActivity.class, null, 3), 0));

        // Job 1 applied, then withdrawn, and job 2 applied make 2 uses of the 2 posts. This third
        // attempt is therefore refused, so a withdrawal does not give a post back.
        JobDescriptionActivity third = describe("3");
        button(third, R.id.apply_now).performClick();
        waitForToast("Please renew your account for apply jobs.");
        assertEquals("APPLY", text(third, R.id.apply_now));
    }
}
