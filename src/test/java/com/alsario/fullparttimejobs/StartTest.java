package com.alsario.fullparttimejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alsario.fullparttimejobs.Activity.DashboardActivity;
import com.alsario.fullparttimejobs.Activity.LoginActivity;
import com.alsario.fullparttimejobs.Activity.LoginRegisterActivity;
import com.alsario.fullparttimejobs.Activity.MainActivity;
import com.alsario.fullparttimejobs.Activity.RegisterActivity;
import com.alsario.fullparttimejobs.Activity.SplashActivity;
import com.alsario.fullparttimejobs.common.Config;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppHarness {

    private static String nextActivity(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String splashTarget() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> Config.PKG_SUBSCRIPTION.equals("1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return nextActivity(splash);
    }

    @Test
    public void splashLoadsTheAppDetailsAndRoutesByTheSession() {
        assertEquals(LoginRegisterActivity.class.getName(), splashTarget());
        assertEquals("JOBS0001", Config.M_ID);

        signUp(newEmail(), "secret1");
        assertEquals(DashboardActivity.class.getName(), splashTarget());
    }

    @Test
    public void theStartScreenLeadsToLoginRegisterAndTheGuestHome() {
        LoginRegisterActivity activity = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        activity.findViewById(R.id.loginBt).performClick();
        assertEquals(LoginActivity.class.getName(), nextActivity(activity));
        activity.findViewById(R.id.registerBt).performClick();
        assertEquals(RegisterActivity.class.getName(), nextActivity(activity));
        activity.findViewById(R.id.guestBt).performClick();
        assertEquals(MainActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void registerPickersFillTheirFields() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        activity.findViewById(R.id.designationEt).performClick();
        pick("Tester", "Chef");
        latestDialog().findViewById(R.id.submit_search).performClick();
        assertEquals("Tester, Chef", text(activity, R.id.designationEt));

        activity.findViewById(R.id.cityEt).performClick();
        pick("Surat");
        latestDialog().findViewById(R.id.submit_search).performClick();
        assertEquals("Surat", text(activity, R.id.cityEt));

        activity.findViewById(R.id.stateEt).performClick();
        pick("Gujarat");
        latestDialog().findViewById(R.id.submit_search).performClick();
        assertEquals("Gujarat", text(activity, R.id.stateEt));

        activity.findViewById(R.id.genderEt).performClick();
        latestDialog().findViewById(R.id.textMale).performClick();
        latestDialog().findViewById(R.id.apply).performClick();
        assertEquals("Male", text(activity, R.id.genderEt));

        activity.findViewById(R.id.birthday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        date.updateDate(1999, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1999-5-20", text(activity, R.id.birthday));
    }

    @Test
    public void registerChecksRefuseBadFieldsAndSendNothing() {
        String[][] bad = {{"first_name_etd_txt", ""}, {"first_name_etd_txt", "Asha1"}, {"last_name_etd_txt", "P@tel"},
                {"emailEt", "asha@"}, {"passwordEt", ""}, {"phoneEt", "98765"}};
        for (String[] field : bad) {
            RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            type(activity, R.id.first_name_etd_txt, "Asha");
            type(activity, R.id.last_name_etd_txt, "Patel");
            type(activity, R.id.emailEt, newEmail());
            type(activity, R.id.phoneEt, "9876543210");
            type(activity, R.id.passwordEt, "secret1");
            type(activity, R.id.birthday, "2000-1-15");
            type(activity, R.id.genderEt, "Female");
            int id = activity.getResources().getIdentifier(field[0], "id", activity.getPackageName());
            type(activity, id, field[1]);
            activity.proceedNext.performClick();
            assertNotNull(field[0], ((EditText) activity.findViewById(id)).getError());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertNull(nextActivity(activity));
        }
    }

    @Test
    public void aLoginIsRememberedAndLogOutClearsIt() {
        signUp(newEmail(), "secret1");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(dashboard).clickMenuItem(R.id.nav_log_out);
        latestDialog().findViewById(R.id.logout).performClick();

        Intent start = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertFalse(new com.alsario.fullparttimejobs.Session.SessionManager(dashboard).isLoggedIn());
    }
}
