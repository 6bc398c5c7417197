/*
 * Walks the membership purchase on the dashboard. The plans list loads from the server, and
 * tapping a row copies its name, validity and post count into public activity fields. Pressing pay
 * and the error callback leave the server's success flag at 0. The success callback records the
 * plan, and a restarted dashboard rebuilds the local plan preferences from the server.
 */
package com.alsario.fullparttimejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alsario.fullparttimejobs.Activity.DashboardActivity;
import com.alsario.fullparttimejobs.common.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MembershipTest extends AppHarness {

    @Test
    public void plansAreListedPickedAndOnlyARecordedPaymentBuysOne() throws Exception {
        loadAppDetails();
        Intent start = signUp(newEmail(), "secret1");
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, start).setup().get();
        assertTrue(activity.navView.getMenu().findItem(R.id.nav_membership).isVisible());

        shadowOf(activity).clickMenuItem(R.id.nav_membership);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView plans = activity.findViewById(R.id.container).findViewById(R.id.recyclerView);
        waitFor(() -> plans.getChildCount() == 2);
        // Starter is selected before any tap. Tapping the second row switches to Pro, with
        // validity 6 and 10 posts.
        assertEquals("Starter", activity.name);
        plans.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pro", activity.name);
        assertEquals(6, activity.validity);
        assertEquals(10, activity.post);

        activity.findViewById(R.id.payBt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing pay alone records nothing, so the server still reports success 0.
        assertEquals("0", serverReply(Constant.GET_MEMBERSHIP_DETAILS_URL).getString("success"));
        // The error code and message are joined into the toast, so code 2 with "cancelled" gives
        // the text checked below.
        activity.onPaymentError(2, "cancelled");
        assertEquals("Payment failed: 2 cancelled", ShadowToast.getTextOfLatestToast());

        activity.onPaymentSuccess("pay_test_1");
        Intent restart = waitForStart(activity);
        assertEquals(DashboardActivity.class.getName(), restart.getComponent().getClassName());
        // The recorded plan carries Pro's 10 posts.
        assertEquals(10, serverReply(Constant.GET_MEMBERSHIP_DETAILS_URL).getInt("post_validity"));

        SharedPreferences plan = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Clearing the local plan preferences and restarting proves the dashboard refills them
        // from the server. The -1 default on no_post shows that 0 was actually written.
        plan.edit().clear().apply();
        Robolectric.buildActivity(DashboardActivity.class, restart).setup();
        waitFor(() -> "Pro".equals(plan.getString("package", null)));
        assertEquals(10, plan.getInt("post_validity", 0));
        assertEquals(0, plan.getInt("no_post", -1));
    }
}
