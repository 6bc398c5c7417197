/*
 * Shows the splash layout, fires a one-off request for app settings, and after a fixed 3000 ms
 * delay routes to the dashboard or the login/register screen depending on the saved session. The
 * settings request and the timer are independent: navigation does not wait for the response, which
 * may fill the Config static fields before or after the switch, or not at all. onDestroy cancels
 * the pending navigation.
 */
package com.alsario.fullparttimejobs.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.alsario.fullparttimejobs.R;
import com.alsario.fullparttimejobs.Session.SessionManager;
import com.alsario.fullparttimejobs.Utility.ExtraOperations;
import com.alsario.fullparttimejobs.Utility.MySingleton;
import com.alsario.fullparttimejobs.common.Config;
import com.alsario.fullparttimejobs.common.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * delayed navigation runs on the main thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SessionManager sessionManager = new SessionManager(getApplicationContext());

        if (new ExtraOperations().haveNetworkConnection(getApplicationContext())) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.APP_DETAILS_URL,

                    response -> {
                        try {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("result");

                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            String success = jsonObject.getString("success");
                            // Config is updated only when success is "1". Otherwise, or on a parse
                            // error, the static values keep whatever they held before.
                            if (success.equals("1")) {
                                Config.PKG_SUBSCRIPTION = jsonObject.getString("pkg_subscription");
                                Config.UPI_ID = jsonObject.getString("upi_id");
                                Config.M_ID = jsonObject.getString("paytm_mid");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, Throwable::printStackTrace) {
                @Override
                protected Map<String, String> getParams() {
                    // An empty map makes this a POST with no body parameters.
                    return new HashMap<>();
                }
            };
            MySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }

        // Runs whether or not the settings request has finished. finish() removes the splash
        // screen from the back stack after either route.
        handler.postDelayed(() -> {
            if (sessionManager.isLoggedIn()) {
                Intent intent = new Intent(SplashActivity.this, DashboardActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(SplashActivity.this, LoginRegisterActivity.class);
                startActivity(intent);
            }
            finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Removing every callback stops the delayed navigation from starting an activity after
        // this one is destroyed, for example when the user leaves during the 3000 ms wait.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
