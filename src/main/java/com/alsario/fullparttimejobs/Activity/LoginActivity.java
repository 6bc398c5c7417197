/*
 * Builds a single POST through the shared Volley queue once connectivity is confirmed. The email
 * travels in the address and the password as a form field. Only the first object of the reply's
 * "result" array is read, and its "success" string picks between saving the session and a toast.
 * Nothing is sent while offline.
 */
package com.alsario.fullparttimejobs.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.alsario.fullparttimejobs.R;
import com.alsario.fullparttimejobs.Session.SessionManager;
import com.alsario.fullparttimejobs.Utility.ExtraOperations;
import com.alsario.fullparttimejobs.Utility.MySingleton;
import com.alsario.fullparttimejobs.common.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends email and password to the server; a good login stores the session and opens the
 * dashboard, a refused one shows the server's msg.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText emailEt, passwordEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        emailEt = findViewById(R.id.emailEt);
        passwordEt = findViewById(R.id.passwordEt);
        findViewById(R.id.loginBt).setOnClickListener(v -> login());
    }

    private void login() {
        // The email is trimmed but the password is not, so spaces around a password are sent
        // exactly as typed.
        String email = emailEt.getText().toString().trim();
        String password = passwordEt.getText().toString();

        if (new ExtraOperations().haveNetworkConnection(this)) {
            // Uri.encode escapes the email, so "@" becomes "%40" after the "&email=" that follows
            // LOGIN_URL's trailing "?". The password goes only through getParams, which Volley
            // sends as the form body, and AccountTest checks it never shows in the server's access
            // log.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    Constant.LOGIN_URL + "&email=" + Uri.encode(email),
                    response -> {
                        try {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("result");
                            // An empty "result" array or a missing key throws JSONException, which
                            // is caught below and only printed; the screen stays as it is.
                            JSONObject c = jsonArray.getJSONObject(0);
                            if (c.getString("success").equals("1")) {
                                // The saved password is the one typed here, not a field of the
                                // reply; all other stored values come from the reply object.
                                new SessionManager(getApplicationContext()).createLoginSession(c.getString("can_id"),
                                        c.getString("fname"), c.getString("lname"), c.getString("pimg"), c.getString("email"),
                                        c.getString("phone"), password, c.getString("job_category"), c.getString("city"));
                                Intent intent = new Intent(this, DashboardActivity.class);
                                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from
                                // the dashboard does not return to this screen or the start
                                // screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "" + c.getString("msg"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, Throwable::printStackTrace) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("password", password);
                    return params;
                }
            };
            // Network and HTTP errors go only to printStackTrace, so the user sees nothing for
            // them.
            MySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
        } else {
            // When offline, no request is built; only this short toast appears.
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
