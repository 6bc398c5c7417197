/*
 * A static block starts the local JobServer and sets "jobs.server" before the app reads its
 * address. startApp resets static selections left over from earlier tests in the same JVM. The
 * helpers type into forms, tap buttons and poll the main looper through waitFor until the
 * asynchronous Volley replies have been handled. signUp chains register and logIn and returns the
 * dashboard intent.
 */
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
import com.alsario.fullparttimejobs.Activity.SplashActivity;
import com.alsario.fullparttimejobs.Adapter.CityListAdapter;
import com.alsario.fullparttimejobs.Adapter.CountryListAdapter;
import com.alsario.fullparttimejobs.Adapter.DepartmentAdapter;
import com.alsario.fullparttimejobs.Adapter.DesignationAdapter;
import com.alsario.fullparttimejobs.Adapter.SkillListAdapter;
import com.alsario.fullparttimejobs.Adapter.StateListAdapter;
import com.alsario.fullparttimejobs.Session.SessionManager;
import com.alsario.fullparttimejobs.common.Config;
import com.alsario.fullparttimejobs.common.Constant;
import com.squareup.picasso.PicassoProvider;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;

import java.util.function.BooleanSupplier;

import jobserver.JobServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app in Robolectric against the job server's stand-in, started once on a free port of
 * this machine before the app reads its address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /**
     * Stays null when "jobs.server" was already set; the app then talks to that address instead.
     */
    protected static JobServer server;

    static {
        // Setting the property before Constant is first used makes BASE_URL, read once when that
        // class loads, point at this server.
        if (System.getProperty("jobs.server") == null) {
            try {
                server = JobServer.start();
                System.setProperty("jobs.server", server.url());
            } catch (Exception e) {
                // A start failure becomes a class initialisation error, so the tests fail at once
                // instead of reaching a dead address.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Combined with System.nanoTime in newEmail so that each address differs. For example, the
     * third call gives "candidate3." followed by the current nanoTime.
     */
    private static int accounts;

    /** Starts each test as a new process of the app would: providers installed, statics fresh. */
    @Before
    public void startApp() {
        // Creates Picasso's provider explicitly so that screens loading images through Picasso
        // find it ready.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // These statics outlive a single test. Resetting them means each test starts with no
        // chosen city, state, country, designation, department or skill, and no subscription flag
        // until loadAppDetails sets it.
        Config.PKG_SUBSCRIPTION = "";
        CityListAdapter.strRegCity = "";
        StateListAdapter.strRegState = "";
        CountryListAdapter.strRegCountry = "";
        DesignationAdapter.strRegDes = "";
        DepartmentAdapter.strRegDep = "";
        SkillListAdapter.strRegSkill = "";
    }

    /** Runs the splash screen until it has the server's app details (pkg_subscription "1"). */
    protected static void loadAppDetails() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Because startApp cleared the flag, this wait ends only when this run's splash reply has
        // set it to "1".
        waitFor(() -> Config.PKG_SUBSCRIPTION.equals("1"));
    }

    /** The candidate's profile as the server holds it. */
    protected static JSONObject serverProfile() throws Exception {
        return serverReply(Constant.PROFILE_URL);
    }

    protected static JSONObject serverReply(String url) throws Exception {
        // The id comes from the app's stored session, so this helper needs a prior login; without
        // one the query carries "can_id=null".
        String canId = new SessionManager(RuntimeEnvironment.getApplication()).getUserDetails().get("id");
        // Builds the address the same way the app does, with the endpoint's "?" followed by
        // "&can_id=". The reply is decoded as UTF-8 and its first "result" object is returned.
        try (InputStream in = new URL(url + "&can_id=" + canId).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("result").getJSONObject(0);
        }
    }

    /** Runs the main looper, frames included, until the condition holds, while the server answers. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time in total. Each round runs 20 ms of simulated main-looper
        // time, including queued callbacks and frames, then checks the condition, then sleeps 20
        // ms of real time so the server and Volley threads can move on.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition has already been checked after idling, so a result that arrives right
            // at the deadline still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the next screen of the app that the activity starts, passing over system requests. */
    protected static Intent waitForStart(Activity activity) {
        // The found intent is held in a one-element array because the lambda can capture only
        // effectively final variables.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Intents without a component, such as implicit system requests, are dropped, and the
            // search continues with the next started intent.
            if (intent != null && intent.getComponent() != null) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so a matching toast followed by another one does not
        // count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a picker dialog's list, then taps the rows with the given texts. */
    protected static void pick(String... rows) {
        RecyclerView list = latestDialog().findViewById(R.id.search_list);
        // The list fills from an asynchronous reply. Only rows currently laid out as children are
        // searched, and every row whose text matches is clicked.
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

    /**
     * The id must name an EditText in the activity's layout; otherwise the cast or findViewById
     * fails.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String newEmail() {
        return "candidate" + (++accounts) + "." + System.nanoTime() + "@mail.test";
    }

    /** Fills the register form with good values and sends it. */
    protected static RegisterActivity register(String email, String password) {
        // Every field except email and password gets a fixed value, so all registered candidates
        // share the name "Asha Patel".
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.first_name_etd_txt, "Asha");
        type(activity, R.id.last_name_etd_txt, "Patel");
        type(activity, R.id.emailEt, email);
        type(activity, R.id.phoneEt, "9876543210");
        type(activity, R.id.passwordEt, password);
        type(activity, R.id.birthday, "2000-1-15");
        type(activity, R.id.genderEt, "Female");
        type(activity, R.id.designationEt, "Tester");
        type(activity, R.id.cityEt, "Pune");
        // Clicks the activity's proceedNext button field directly, which submits the form.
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
        // The screen started after registration is only waited for, not checked.
        waitForStart(registerActivity);
        // LoginActivity's next started screen is the dashboard intent that callers open and assert
        // on.
        return waitForStart(logIn(email, password));
    }
}
