/*
 * Checks the static information pages that both drawers open. Each PAGES pair holds a drawer item
 * id and the string resource its page must show. openEachPage runs the same loop against the guest
 * home and the signed-in dashboard, since both layouts use the container and container1 ids.
 */
package com.alsario.fullparttimejobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsario.fullparttimejobs.Activity.DashboardActivity;
import com.alsario.fullparttimejobs.Activity.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InfoPagesTest extends AppHarness {

    /**
     * Each row is {menu item id, expected text id}, so a new page needs one more row here.
     */
    private static final int[][] PAGES = {{R.id.nav_about_us, R.string.about_us_text}, {R.id.nav_emails, R.string.contact_us_text},
            {R.id.nav_faq, R.string.faq_text}, {R.id.nav_privacy, R.string.privacy_policy_text}, {R.id.nav_term, R.string.terms_condition_text}};

    private static void openEachPage(AppCompatActivity activity, NavigationView nav) {
        ViewGroup container = activity.findViewById(R.id.container);
        for (int[] page : PAGES) {
            nav.getMenu().performIdentifierAction(page[0], 0);
            // Idling runs the work posted by the menu action before visibility is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, container.getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.container1).getVisibility());
            // The page text is read as the first child of the container's first child, so a layout
            // that wraps it differently breaks these casts.
            TextView text = (TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
            assertEquals(activity.getString(page[1]), text.getText().toString());

            // Back must hide the page and show the home content again, so each page in the loop
            // starts from the same state.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, container.getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.container1).getVisibility());
        }
    }

    @Test
    public void eachPageOpensFromTheGuestDrawerAndBackReturnsHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openEachPage(activity, activity.navView);
    }

    @Test
    public void eachPageOpensFromTheDashboardDrawerAndBackReturnsHome() {
        signUp(newEmail(), "secret1");
        // Unlike the other dashboard tests, the intent from signUp is dropped and the dashboard
        // starts with a default intent.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        openEachPage(activity, activity.navView);
    }
}
