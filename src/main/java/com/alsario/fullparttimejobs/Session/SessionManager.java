/*
 * Login state lives in the private "Session" preferences file. createLoginSession writes a flag
 * and nine strings in one apply. getUserDetails reads the same nine keys back, and isLoggedIn
 * reads the flag. logoutUser clears the file and opens the signed-out screen.
 */
package com.alsario.fullparttimejobs.Session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alsario.fullparttimejobs.Activity.LoginRegisterActivity;

import java.util.HashMap;

/**
 * Keeps the signed-in candidate in shared preferences; getUserDetails hands the stored fields back
 * under the keys the screens read ("id", "password", ...).
 */
public class SessionManager {
    private static final String PREF_NAME = "Session";
    private static final String IS_LOGIN = "IsLoggedIn";

    private SharedPreferences pref;
    /**
     * Kept only so logoutUser can start an activity; it is held exactly as the caller passed it.
     */
    private Context context;

    public SessionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(String id, String fname, String lname, String pimg, String email, String phone, String password, String jobCategory, String city) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(IS_LOGIN, true);
        editor.putString("id", id);
        editor.putString("fname", fname);
        editor.putString("lname", lname);
        editor.putString("pimg", pimg);
        editor.putString("email", email);
        editor.putString("phone", phone);
        editor.putString("password", password);
        editor.putString("job_category", jobCategory);
        editor.putString("city", city);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read straight afterwards already sees them.
        editor.apply();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : new String[]{"id", "fname", "lname", "pimg", "email", "phone", "password", "job_category", "city"}) {
            // This key list must match the keys written above. A key never written comes back as
            // null, not as an empty string.
            user.put(key, pref.getString(key, null));
        }
        return user;
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    /**
     * Clears the session and opens the signed-out start screen as a new task.
     */
    public void logoutUser() {
        // clear also removes IsLoggedIn, so isLoggedIn returns false afterwards.
        pref.edit().clear().apply();
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        // NEW_TASK allows starting from a non-Activity context such as the application context.
        // CLEAR_TASK drops every screen that was open before.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
