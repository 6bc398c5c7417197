/*
 * Lets the user pick English, Hindi or Gujarati on first launch and then hands off to
 * SplashActivity. onCreate checks PrefManager's first-launch flag, restores the saved language
 * with loadLocal before inflating the layout, and wires three CheckedTextViews to act as one
 * single-choice group that writes a language code into strLanguage. The Apply button passes that
 * code to setLocale, which updates the resources and stores the code under "My_Lang" in the
 * "Language" preferences. launchHomeScreen then clears the first-launch flag, so later starts skip
 * the picker.
 */
package com.alsario.fullparttimejobs.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alsario.fullparttimejobs.R;
import com.alsario.fullparttimejobs.Utility.PrefManager;

import java.util.Locale;

public class WelcomeActivity extends AppCompatActivity {

    private PrefManager prefManager;
    public Toolbar toolbar;
    public ActionBar actionBar;
    private CheckedTextView textHindi, textEnglish, textGujarati;
    private String strLanguage;
    public Button btnAplyLang;

    /**
     * Clears the first-launch flag before leaving, so the next onCreate takes the early
     * launchHomeScreen path; finish removes this screen from the back stack.
     */
    private void launchHomeScreen() {
        prefManager.setFirstTimeLaunch(false);
        startActivity(new Intent(WelcomeActivity.this, SplashActivity.class));
        finish();
    }

    //SetLocale
    private void setLocale(String lang) {
        // Sets both the JVM default locale and the base context's resource configuration, so
        // strings resolved after this call come from the chosen language's resources.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        //save data to shared preferences
        SharedPreferences.Editor editor = getSharedPreferences("Language", MODE_PRIVATE).edit();
        editor.putString("My_Lang", lang);
        editor.apply();
    }

    public void loadLocal() {
        SharedPreferences prefs = getSharedPreferences("Language", MODE_PRIVATE);
        // Falls back to "en" when nothing has been saved, which also gives strLanguage a value
        // before any item is tapped.
        strLanguage = prefs.getString("My_Lang", "en");
        setLocale(strLanguage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefManager = new PrefManager(this);
        // On launches after the first, control goes straight to SplashActivity instead of showing
        // the picker.
        if (!prefManager.isFirstTimeLaunch()) {
            launchHomeScreen();
            finish();
        }

        // Runs before setContentView so the layout inflates with the saved language's strings.
        loadLocal();

        setContentView(R.layout.activity_welcome);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Select Language");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        textEnglish = findViewById(R.id.textEnglish);
        textHindi = findViewById(R.id.textHindi);
        textGujarati = findViewById(R.id.textGujarati);
        btnAplyLang = findViewById(R.id.btn_aply_lang);

        //Buttons On Click
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        textEnglish.setOnClickListener(view -> {

            // The three items act as one radio group: tapping the checked item does nothing, while
            // tapping another item checks it, unchecks the other two and records its code.
            if (!textEnglish.isChecked()) {
                textEnglish.setChecked(true);
                textHindi.setChecked(false);
                textGujarati.setChecked(false);
                strLanguage = "en";
            }
        });

        textHindi.setOnClickListener(view -> {
            if (!textHindi.isChecked()) {
                textHindi.setChecked(true);
                textEnglish.setChecked(false);
                textGujarati.setChecked(false);

                strLanguage = "hi";
            }

        });

        textGujarati.setOnClickListener(view -> {

            if (!textGujarati.isChecked()) {
                textGujarati.setChecked(true);
                textEnglish.setChecked(false);
                textHindi.setChecked(false);
                strLanguage = "gu";
            }
        });

        btnAplyLang.setOnClickListener(view -> {

            // strLanguage holds the saved or the last tapped code, so Apply works even when no
            // item was tapped; the toast shows only when it is empty.
            if(!strLanguage.equals("")){

                // The locale is applied and stored before launchHomeScreen, so SplashActivity
                // starts in the new language.
                setLocale(strLanguage);

                launchHomeScreen();

            }else{
                Toast.makeText(this, "Select Language!!!", Toast.LENGTH_SHORT).show();
            }

        });
    }
}
