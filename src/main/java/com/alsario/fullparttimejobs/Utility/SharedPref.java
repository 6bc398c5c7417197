/*
 * A single boolean in the private "Setting" preferences, written with apply and read back with a
 * default.
 */
package com.alsario.fullparttimejobs.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the dashboard's notification switch; notifications are on until switched off.
 */
public class SharedPref {
    private static final String PREF_NAME = "Setting";
    private static final String IS_NOTIFICATION = "IsNotification";
    private SharedPreferences pref;

    public SharedPref(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setIsNotification(boolean isNotification) {
        pref.edit().putBoolean(IS_NOTIFICATION, isNotification).apply();
    }

    public boolean getIsNotification() {
        // The default is true, so notifications count as on until setIsNotification(false) has
        // been stored.
        return pref.getBoolean(IS_NOTIFICATION, true);
    }
}
