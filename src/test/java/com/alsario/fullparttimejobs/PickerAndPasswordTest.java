package com.alsario.fullparttimejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alsario.fullparttimejobs.Activity.DashboardActivity;
import com.alsario.fullparttimejobs.Activity.RegisterActivity;
import com.alsario.fullparttimejobs.Activity.UpdateResumeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;


public class PickerAndPasswordTest extends AppHarness {

    @Test
    public void aTappedStateFillsTheStateFieldOnSubmit() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.findViewById(R.id.stateEt).performClick();
        RecyclerView list = latestDialog().findViewById(R.id.search_list);
        waitFor(() -> list.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(((CheckedTextView) list.getChildAt(0).findViewById(R.id.checkTextView)).isChecked());

        pick("Maharashtra");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        latestDialog().findViewById(R.id.submit_search).performClick();
        assertEquals("Maharashtra", ((EditText) activity.findViewById(R.id.stateEt)).getText().toString());
    }

    @Test
    public void changingThePasswordWorksAfterTheProfileScreenWasOpened() {
        String email = newEmail();
        signUp(email, "first1");
        UpdateResumeActivity profile = Robolectric.buildActivity(UpdateResumeActivity.class).setup().get();
        EditText firstName = profile.findViewById(R.id.firstNameEt);
        waitFor(() -> firstName.getText().length() > 0);
        profile.btnSave.performClick();
        Intent dashboard = waitForStart(profile);

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, dashboard).setup().get();
        shadowOf(activity).clickMenuItem(R.id.nav_forgot_password);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.oldPassEt)).setText("first1");
        ((EditText) dialog.findViewById(R.id.newPassEt)).setText("second2");
        ((EditText) dialog.findViewById(R.id.confirmPassEt)).setText("second2");
        dialog.findViewById(R.id.change).performClick();
        waitForToast("Password Updated");

        waitForStart(logIn(email, "second2"));
    }
}
