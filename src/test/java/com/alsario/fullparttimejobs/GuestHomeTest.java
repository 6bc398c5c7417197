/*
 * Exercises the signed-out home screen, MainActivity. Departments and the city and designation
 * pickers fill from the server asynchronously. A department row or the search button starts
 * JobSearchActivity with its choice in extras, and drawer items start share and store intents. The
 * last test clears the active network in the ConnectivityManager shadow before the activity
 * exists, so its first load already sees no connection.
 */
package com.alsario.fullparttimejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.alsario.fullparttimejobs.Activity.JobSearchActivity;
import com.alsario.fullparttimejobs.Activity.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GuestHomeTest extends AppHarness {

    @Test
    public void departmentsLoadAndATapSearchesThatDepartment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView departments = activity.findViewById(R.id.recyclerViewDept);
        // Four departments are expected. The one at index 1, Sales, must carry id 2, which arrives
        // as a string extra.
        waitFor(() -> departments.getChildCount() == 4);
        assertEquals("Sales", ((TextView) departments.getChildAt(1).findViewById(R.id.dep_name)).getText().toString());

        departments.getChildAt(1).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("2", search.getStringExtra("dep_id"));
    }

    @Test
    public void thePickersFilterAsYouTypeAndSearchOpensTheirResults() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.autocompletetextcity).performClick();
        RecyclerView list = latestDialog().findViewById(R.id.search_list);
        // The city list starts with five entries. setQuery with submit false only filters, and
        // idling the main looper lets the filter's posted result reach the list before its rows
        // are counted; "pu" leaves 1.
        waitFor(() -> list.getChildCount() == 5);
        ((SearchView) latestDialog().findViewById(R.id.searchEt)).setQuery("pu", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        pick("Pune");
        latestDialog().findViewById(R.id.submit_search).performClick();

        // A second picker dialog opens here, so latestDialog now returns the designation dialog,
        // not the city one.
        activity.findViewById(R.id.autocompletetextdes).performClick();
        pick("Tester");
        latestDialog().findViewById(R.id.submit_search).performClick();

        // The search intent carries the designation under CAT and the city under CITY, the same
        // keys JobTest builds by hand.
        activity.button.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("Tester", search.getStringExtra("CAT"));
        assertEquals("Pune", search.getStringExtra("CITY"));
    }

    @Test
    public void shareAndRateFireTheirIntents() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = activity.navView;
        nav.getMenu().performIdentifierAction(R.id.nav_shareus, 0);
        // The share item starts a chooser, and the ACTION_SEND intent is wrapped inside it under
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.alsario.fullparttimejobs"));

        nav.getMenu().performIdentifierAction(R.id.nav_promoteus, 0);
        // Rating opens a market scheme URI built from the app's own package id.
        assertEquals("market://details?id=com.alsario.fullparttimejobs", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutANetworkNothingIsRequested() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check fail before the activity is built, so
        // onCreate already shows the toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // The toast record is reset so the next assertion proves that the picker click raised its
        // own toast, not the one from onCreate.
        ShadowToast.reset();
        activity.findViewById(R.id.autocompletetextcity).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // The dialog still opens, but its list stays empty with no connection.
        assertEquals(0, ((RecyclerView) latestDialog().findViewById(R.id.search_list)).getChildCount());
    }
}
