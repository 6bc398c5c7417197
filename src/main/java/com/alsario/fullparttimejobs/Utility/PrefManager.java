/*
 * A single boolean in the private "Welcome" preferences, written with apply and read back with a
 * default.
 */
package com.alsario.fullparttimejobs.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the first-run language choice has been made.
 */
public class PrefManager {
    private static final String PREF_NAME = "Welcome";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }

    public boolean isFirstTimeLaunch() {
        // The default is true, so a fresh install, or one with cleared data, counts as a first
        // launch until false is stored.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
