/*
 * Registers and logs in real candidates against the harness's server. It checks that the dashboard
 * shows the registered name, and that a repeated email or a wrong password leaves the user on the
 * same screen with the server's message.
 */
package com.alsario.fullparttimejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alsario.fullparttimejobs.Activity.DashboardActivity;
import com.alsario.fullparttimejobs.Activity.LoginActivity;
import com.alsario.fullparttimejobs.Activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends AppHarness {

    @Test
    public void registeringThenLoggingInReachesTheDashboardWithTheCandidatesName() {
        String email = newEmail();
        Intent dashboard = signUp(email, "secret1");
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        // The typed password must appear nowhere in the server's access log.
        assertFalse(server.accessLog().toString().contains("secret1"));

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, dashboard).setup().get();
        TextView name = activity.headerView.findViewById(R.id.candidate_name);
        // The header name is filled by an asynchronous request, so the test waits until it is
        // non-empty.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Asha Patel", name.getText().toString());
    }

    @Test
    public void theServerRefusesASecondAccountForAnEmailAndAWrongPassword() {
        String email = newEmail();
        signUp(email, "secret1");

        RegisterActivity again = register(email, "other");
        waitForToast("This email is already registered");
        // A refused registration starts no next screen.
        assertNull(shadowOf(again).getNextStartedActivity());

        LoginActivity login = logIn(email, "wrong");
        waitForToast("Invalid email or password");
        // A refused login starts no next screen either.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
