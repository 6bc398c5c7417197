/*
 * Covers three areas: picking a state in the register form, every search picker and the resume
 * view still answering when no network is reported, and changing the password after the profile
 * was saved. Each picker opens a dialog with a search field and a list, and the code always reads
 * the newest dialog. Pickers use either the platform or the AppCompat SearchView, so the field is
 * cast by its type. The password test also checks the server's access log for the new password.
 */
package com.alsario.fullparttimejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsario.fullparttimejobs.Activity.DashboardActivity;
import com.alsario.fullparttimejobs.Activity.RegisterActivity;
import com.alsario.fullparttimejobs.Activity.UpdateResumeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


public class PickerAndPasswordTest extends AppHarness {

    @Test
    public void aTappedStateFillsTheStateFieldOnSubmit() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.findViewById(R.id.stateEt).performClick();
        RecyclerView list = latestDialog().findViewById(R.id.search_list);
        waitFor(() -> list.getChildCount() > 0);
        // Advances the main looper three seconds so delayed work runs. The first row must still be
        // unchecked, so nothing is ticked before a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(((CheckedTextView) list.getChildAt(0).findViewById(R.id.checkTextView)).isChecked());

        pick("Maharashtra");
        // The same delay is repeated after picking, before submit copies the chosen state into
        // stateEt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        latestDialog().findViewById(R.id.submit_search).performClick();
        assertEquals("Maharashtra", ((EditText) activity.findViewById(R.id.stateEt)).getText().toString());
    }

    @Test
    public void withoutTheServersDataThePickersSearchesAndTheResumeViewStillAnswer() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared before all three screens are built, so none of them loads picker
        // data.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Activity profile = Robolectric.buildActivity(UpdateResumeActivity.class).setup().get();
        // Each row pairs a screen with a field id that opens a picker: eleven pickers across three
        // screens.
        Object[][] pickers = {{register, R.id.cityEt}, {register, R.id.designationEt}, {dashboard, R.id.autocompletetextdes},
                {dashboard, R.id.autocompletetextcity}, {profile, R.id.stateEt}, {profile, R.id.countryEt}, {profile, R.id.cityEt},
                {profile, R.id.skillEt}, {profile, R.id.locationEt}, {profile, R.id.departmentEt}, {profile, R.id.designationEt}};
        for (Object[] picker : pickers) {
            ((Activity) picker[0]).findViewById((int) picker[1]).performClick();
            View search = latestDialog().findViewById(R.id.searchEt);
            // The cast follows the field's runtime type. Querying "pu" against an empty list must
            // leave zero rows and throw nothing.
            if (search instanceof SearchView) {
                ((SearchView) search).setQuery("pu", false);
            } else {
                ((androidx.appcompat.widget.SearchView) search).setQuery("pu", false);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ((RecyclerView) latestDialog().findViewById(R.id.search_list)).getChildCount());
        }
        // With no resume uploaded, viewing answers with a toast.
        profile.findViewById(R.id.btn_view).performClick();
        waitForToast("Please upload resume first!!!");
    }

    @Test
    public void changingThePasswordWorksAfterTheProfileScreenWasOpened() {
        String email = newEmail();
        signUp(email, "first1");
        UpdateResumeActivity profile = Robolectric.buildActivity(UpdateResumeActivity.class).setup().get();
        EditText firstName = profile.findViewById(R.id.firstNameEt);
        // Waits until the profile has loaded the first name, so the save sends a filled form.
        waitFor(() -> firstName.getText().length() > 0);
        profile.btnSave.performClick();
        // Saving starts the dashboard, and that intent is used to build it next.
        Intent dashboard = waitForStart(profile);

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, dashboard).setup().get();
        shadowOf(activity).clickMenuItem(R.id.nav_forgot_password);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.oldPassEt)).setText("first1");
        ((EditText) dialog.findViewById(R.id.newPassEt)).setText("second2");
        ((EditText) dialog.findViewById(R.id.confirmPassEt)).setText("second2");
        dialog.findViewById(R.id.change).performClick();
        waitForToast("Password Updated");
        // The new password must appear nowhere in the server's access log.
        assertFalse(server.accessLog().toString().contains("second2"));

        // Logging in with the new password must start a screen, proving the change took effect.
        waitForStart(logIn(email, "second2"));
    }
}
