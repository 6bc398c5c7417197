/*
 * Start screen shown when signed out, with three buttons that each open another screen on top of
 * this one.
 */
package com.alsario.fullparttimejobs.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alsario.fullparttimejobs.R;

/**
 * The signed-out start screen: log in, register, or browse jobs as a guest.
 */
public class LoginRegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);

        // This screen is not finished, so Back returns here; LoginActivity clears it only after a
        // successful login.
        findViewById(R.id.loginBt).setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        findViewById(R.id.registerBt).setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        findViewById(R.id.guestBt).setOnClickListener(v -> startActivity(new Intent(this, MainActivity.class)));
    }
}
