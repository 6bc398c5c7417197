package com.alsario.fullparttimejobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsario.fullparttimejobs.Activity.LoginActivity;
import com.alsario.fullparttimejobs.Activity.RegisterActivity;
import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import jobserver.JobServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app in Robolectric against the job server's stand-in, started once on a free port of
 * this machine before the app reads its address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    static {
        if (System.getProperty("jobs.server") == null) {
            try {
                System.setProperty("jobs.server", JobServer.start().url());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static int accounts;

    @Before
    public void installProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper until the condition holds, while the server answers. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a picker dialog's list, then taps the rows with the given texts. */
    protected static void pick(String... rows) {
        RecyclerView list = latestDialog().findViewById(R.id.search_list);
        waitFor(() -> list.getChildCount() > 0);
        for (String row : rows) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView item = list.getChildAt(i).findViewById(R.id.checkTextView);
                if (item.getText().toString().equals(row)) {
                    item.performClick();
                }
            }
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String newEmail() {
        return "candidate" + (++accounts) + "." + System.nanoTime() + "@mail.test";
    }

    /** Fills the register form with good values and sends it. */
    protected static RegisterActivity register(String email, String password) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.first_name_etd_txt, "Asha");
        type(activity, R.id.last_name_etd_txt, "Patel");
        type(activity, R.id.emailEt, email);
        type(activity, R.id.phoneEt, "9876543210");
        type(activity, R.id.passwordEt, password);
        type(activity, R.id.birthday, "2000-1-15");
        type(activity, R.id.genderEt, "Female");
        type(activity, R.id.cityEt, "Pune");
        activity.proceedNext.performClick();
        return activity;
    }

    protected static LoginActivity logIn(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.emailEt, email);
        type(activity, R.id.passwordEt, password);
        activity.findViewById(R.id.loginBt).performClick();
        return activity;
    }

    /** Registers a new candidate and logs in; returns the intent that opens the dashboard. */
    protected static Intent signUp(String email, String password) {
        RegisterActivity registerActivity = register(email, password);
        waitFor(() -> shadowOf(registerActivity).getNextStartedActivity() != null);
        LoginActivity loginActivity = logIn(email, password);
        waitFor(() -> shadowOf(loginActivity).peekNextStartedActivity() != null);
        return shadowOf(loginActivity).getNextStartedActivity();
    }
}
