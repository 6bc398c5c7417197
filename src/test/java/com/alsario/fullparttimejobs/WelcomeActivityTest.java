package com.alsario.fullparttimejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.CheckedTextView;


import com.alsario.fullparttimejobs.Activity.SplashActivity;
import com.alsario.fullparttimejobs.Activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstStartOffersLanguagesAndApplyingOneOpensSplash() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        CheckedTextView hindi = activity.findViewById(R.id.textHindi);
        assertEquals("English", ((CheckedTextView) activity.findViewById(R.id.textEnglish)).getText().toString());
        assertEquals("ગુજરાતી", ((CheckedTextView) activity.findViewById(R.id.textGujarati)).getText().toString());

        hindi.performClick();
        assertTrue(hindi.isChecked());
        activity.btnAplyLang.performClick();

        assertEquals("hi", activity.getSharedPreferences("Language", Context.MODE_PRIVATE).getString("My_Lang", null));
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondStartSkipsTheChoice() {
        Robolectric.buildActivity(WelcomeActivity.class).setup().get().btnAplyLang.performClick();

        ActivityController<WelcomeActivity> second = Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(second.get().isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(second.get()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("Welcome", Context.MODE_PRIVATE).getBoolean("IsFirstTimeLaunch", true));
    }
}
