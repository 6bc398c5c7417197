/*
 * Switches the language from the drawer dialog and checks both the stored choice and the
 * resources. The locale's language must equal the My_Lang value in the Language preferences, and a
 * chosen button must show its translated label.
 */
package com.alsario.fullparttimejobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alsario.fullparttimejobs.Activity.DashboardActivity;
import com.alsario.fullparttimejobs.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LanguageTest extends AppHarness {

    /**
     * choice is the dialog's language entry id and button is the view whose text is returned.
     * Idling lets the language change finish before the locale and the text are read.
     */
    private static String switchLanguage(Class<? extends AppCompatActivity> screen, int choice, int button) {
        ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(screen).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.nav_change_langauge);
        latestDialog().findViewById(choice).performClick();
        latestDialog().findViewById(R.id.apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppCompatActivity activity = controller.get();
        assertEquals(controller.get().getSharedPreferences("Language", Context.MODE_PRIVATE).getString("My_Lang", null),
                activity.getResources().getConfiguration().locale.getLanguage());
        return text(activity, button);
    }

    @Test
    public void theGuestHomeComesBackInTheChosenLanguage() {
        assertEquals("खोजें", switchLanguage(MainActivity.class, R.id.textHindi, R.id.button));
    }

    @Test
    public void theDashboardComesBackInTheChosenLanguage() {
        // The dashboard needs a signed-up user; its View all button is checked in Gujarati.
        signUp(newEmail(), "secret1");
        assertEquals("બધું જુઓ", switchLanguage(DashboardActivity.class, R.id.textGujarati, R.id.viewBt));
    }
}
