/*
 * Shows one job posting fetched from the server by its id and lets the user apply to it or save
 * it, each as a toggle backed by a server request. onCreate reads the login session and stored
 * preferences, sets the two button labels from intent extras, requests the job details and fills
 * the views. It also stores the company id and up to two screening questions in fields, which the
 * apply and save listeners read later. Applying either sends the request at once or first opens a
 * bottom sheet of yes/no questions; in subscription mode it also checks a stored end date and post
 * quota. The button labels themselves hold the state: "APPLY"/"APPLIED" and "SAVE"/"SAVED" decide
 * which request a tap sends.
 */
package com.alsario.fullparttimejobs.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alsario.fullparttimejobs.R;
import com.alsario.fullparttimejobs.Session.SessionManager;
import com.alsario.fullparttimejobs.Utility.ExtraOperations;
import com.alsario.fullparttimejobs.Utility.MySingleton;
import com.alsario.fullparttimejobs.common.Config;
import com.alsario.fullparttimejobs.common.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for a single job. Its own state lives in fields that onCreate fills from the session,
 * preferences, intent extras and the detail response. Each later click reads that state back.
 */
public class JobDescriptionActivity extends AppCompatActivity {

    // Declaring Variable
    public ImageView imgLogo;
    /**
     * Filled once from the job-detail response, with "NA" put in for missing values.
     * showSharePrompt reads their current text back, so a share made before the response arrives
     * carries whatever the layout shows.
     */
    public TextView txtName,  txtPhone, txtEmail, txtWebsite, txtLocation, txtAbout, txtSkill,
            txtPriority, txtExperience, txtQualification;
    /**
     * jobId, saveId and applyId come from intent extras, and canId comes from the session. comId
     * stays null until the detail response succeeds, and any request built before then sends the
     * text "null" in its place.
     */
    public String jobId, canId, comId, saveId, applyId;
    private String strAbout, strName, strPhone, strEmail, strWebsite, strLocation;
    public Toolbar toolbar;
    public ActionBar actionBar;
    /**
     * Post quota, read in onCreate from the "post_validity" preference with a default of 0. The
     * subscription apply path allows a new application only while noPostUsed is below it.
     */
    public int totNoPost;
    /**
     * Count of posts already used, read once from the "no_post" preference. Each successful apply
     * writes this value plus one back to the preference, but the field is not changed here.
     */
    public int noPostUsed;
    public View bottomSheet;
    private CardView cardBenefits, cardAbout;

    private SessionManager session;
    private CheckBox txtEsicBene, txtPfBene, txtAccoBene;
    private Button applyNow, saveNow;
    private Handler handler;
    private CardView cardDescription, cardSkill;
    private TextView txtTitle, txtSubTitle, txtDepartment, txtDesignation, txtJobType,
            txtNoOfOpening, txtPaySalary, txtPayType;
    /**
     * Raw strings from the detail response. Android's JSONObject.getString returns the text "null"
     * for a JSON null, which is why most of them are compared with "null" rather than checked
     * against Java null. done holds the "INFO" preference, and only the value "done" lets the user
     * apply.
     */
    private String strTitle, strSubTitle, strDepartment, strDesignation, strJobType,
            strNoOfOpening, strPaySalary, strPayType, strDescription, strSkill,
            strPriority, strExperience, strAccoBene, strPfBene, strEsicBene, done,
            strQualification;



    /**
     * Behavior of the layout's persistent bottom_sheet view. It is used only to collapse that
     * sheet before the modal question sheet opens.
     */
    private BottomSheetBehavior mBehavior;
    /**
     * The question sheet that is currently open. Its dismiss listener sets it back to null, so
     * code that uses it must check for null first.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * que1 and que2 stay null until the detail response is parsed, and the apply listener relies
     * on that null. ans1 and ans2 are set only from the question sheet and are instance fields, so
     * an answer chosen earlier survives into a later sheet. When a question goes unanswered, Java
     * string concatenation puts the text "null" into the URL.
     */
    public String que1, que2, ans1, ans2, depId, packageName, validFrom, validTo;

    /**
     * WebView that renders the HTML job description with JavaScript enabled. MyWebViewClient keeps
     * link navigation inside this view.
     */
    private WebView txtDescription;
    /**
     * Banner ad created and loaded in onCreate and released in onDestroy.
     */
    private AdView adView;

    /**
     * The Handler is built in the constructor, before onCreate. It therefore uses the looper of
     * the thread that creates the activity, which is the main thread.
     */
    @SuppressLint("HandlerLeak")
    public JobDescriptionActivity() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only a message whose what value is 1 is acted on. Any other message is ignored.
                if (msg.what == 1) {
                    webViewGoBack();
                }
            }
        };
    }

    /**
     * Steps the description WebView back one page. It needs txtDescription to be set, which
     * happens in onCreate, so a message handled before that would throw a NullPointerException.
     */
    private void webViewGoBack() {
        txtDescription.goBack();
    }

    /**
     * Builds and shows a modal sheet with up to two yes/no questions. Its apply button repeats the
     * login, profile and label checks of the main apply listener, requires an answer for every
     * question that is present, and then sends the apply request.
     */
    @SuppressLint("SetTextI18n")
    private void showBottomSheetDialog(final String que1, final String que2) {
        // The persistent sheet is collapsed first so that it is not left expanded underneath the
        // modal one.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View view = getLayoutInflater().inflate(R.layout.layout_sheet_basic, null);

        final TextView queOne = view.findViewById(R.id.que1Tv);
        final TextView queTwo = view.findViewById(R.id.que2Tv);
        // The "1. " and "2. " numbering is added here. If a question is null, its row is hidden
        // below, so the "null" text never shows.
        queOne.setText("1. " + que1);
        queTwo.setText("2. " + que2);

        RadioGroup radioGroup1 = view.findViewById(R.id.que1Rg);
        RadioGroup radioGroup2 = view.findViewById(R.id.que2Rg);

        RadioButton rYesOne = view.findViewById(R.id.que1Yes);
        RadioButton rNoOne = view.findViewById(R.id.que1No);
        RadioButton rYesTwo = view.findViewById(R.id.que2Yes);
        RadioButton rNoTwo = view.findViewById(R.id.que2No);

        // A null question hides both its text and its radio group. Both callers in this file pass
        // questions only after checking that each is longer than 5 characters, so with them both
        // rows are always visible.
        if (que1 != null){
            queOne.setVisibility(View.VISIBLE);
            radioGroup1.setVisibility(View.VISIBLE);
        } else {
            queOne.setVisibility(View.GONE);
            radioGroup1.setVisibility(View.GONE);
        }

        if (que2 != null){
            queTwo.setVisibility(View.VISIBLE);
            radioGroup2.setVisibility(View.VISIBLE);
        } else {
            queTwo.setVisibility(View.GONE);
            radioGroup2.setVisibility(View.GONE);
        }

        view.findViewById(R.id.cancel).setOnClickListener(v -> mBottomSheetDialog.dismiss());
        view.findViewById(R.id.apply).setOnClickListener(v -> {

            // An answer is assigned only when one of its radio buttons is checked. If neither is
            // checked, the field keeps its previous value, which may be null.
            if (rYesOne.isChecked()){
                ans1 = "yes";
            } else if (rNoOne.isChecked()) {
                ans1 = "no";
            }

            if (rYesTwo.isChecked()){
                ans2 = "yes";
            } else if (rNoTwo.isChecked()) {
                ans2 = "no";
            }
            String msg;
            if (session.isLoggedIn()) {
                // done defaults to "" when the preference is missing, so equals cannot throw here.
                // Any value other than "done" shows the update-details toast.
                if (done.equals("done")) {
                    // Only the "APPLY" label sends a request. With any other label this tap does
                    // nothing at all.
                    if (applyNow.getText().toString().trim().equals("APPLY")) {
                        // Each question needs an answer only if it exists. For example, que1 "Can
                        // you relocate?" with ans1 null fails and shows the toast, while que1 null
                        // passes whatever ans1 holds.
                        if ((que1 == null || ans1 != null) && (que2 == null || ans2 != null)) {
                            // Everything travels in the query string. For example, job 12,
                            // candidate 5, company 3 with the answers yes and no appends
                            // "&job_id=12&can_id=5&com_id=3&ans1=yes&ans2=no" to the apply URL.
                            StringRequest stringRequest = new StringRequest(Request.Method.GET, Constant.ADD_APPLY_JOB_URL + "&job_id=" + jobId + "&can_id=" + canId + "&com_id=" + comId + "&ans1=" + ans1 + "&ans2=" + ans2, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String ServerResponse) {
                                    String success;
                                    String message;
                                    try {
                                        // Every response in this activity is expected to be an
                                        // object with a "result" array. Its first element carries
                                        // "success" and "msg", and a missing key or an empty array
                                        // throws JSONException, which is caught below.
                                        JSONObject jObject = new JSONObject(ServerResponse);
                                        JSONArray jArray = jObject.getJSONArray("result");
                                        JSONObject jsonObject;
                                        jsonObject = jArray.getJSONObject(0);
                                        success = jsonObject.getString("success");
                                        message = jsonObject.getString("msg");
                                        // Only "1" counts as success. Success stores the used
                                        // count plus one, sets the applied label, closes the sheet
                                        // and opens the about dialog. Any other value resets the
                                        // label to "APPLY" and shows the server message.
                                        if (success.equals("1")) {
                                            SharedPreferences preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                                            SharedPreferences.Editor editor = preferences.edit();
                                            editor.putInt("no_post", noPostUsed + 1);
                                            editor.apply();
                                            // The label comes from a string resource here, but the
                                            // later checks compare it with the literal "APPLIED".
                                            // The resource text must read exactly that for a
                                            // second tap to withdraw the application.
                                            applyNow.setText(R.string.applied);
                                            // The sheet may already be dismissed, and then its
                                            // listener has set the field to null.
                                            if (mBottomSheetDialog != null) {
                                                mBottomSheetDialog.dismiss();
                                            }
                                            Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_LONG).show();
                                            showDialogAbout();
                                        } else {
                                            applyNow.setText("APPLY");
                                            Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, error -> error.printStackTrace())
                            {
                                // Returns no body parameters. All values are already in the URL.
                                protected Map<String, String> getParams()
                                {
                                    return new HashMap<>();
                                }
                            };

                            // Hands the request to the shared Volley queue, which delivers the
                            // listeners on the main thread.
                            MySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
                        } else {
                            msg = "Please give ans of the que.";
                            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    msg = "Please update your account details to apply this job!!!";
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }
            } else {
                msg = "Please login your account to apply this job!!!";
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        });
        // The dialog is created after its click listeners. Those listeners read the
        // mBottomSheetDialog field only when clicked, so they reach this instance.
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        // From API 21 the sheet's window uses a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mBottomSheetDialog.show();
        // The field is cleared on dismiss, which is why the success path and the cancel button
        // must not count on it being non-null.
        mBottomSheetDialog.setOnDismissListener(dialog -> mBottomSheetDialog = null);
    }

    @SuppressLint("SetTextI18n")
    private void showDialogAbout() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_about);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Copies the window's current attributes and overrides only width and height, so the other
        // window settings are kept when they are set back at the end.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView version = dialog.findViewById(R.id.tv_version);
        // The version label is fixed text here and is not read from the package.
        String versionName = "Version 1.22";
        version.setText(versionName);
        dialog.findViewById(R.id.bt_getcode).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showSharePrompt();
            }
        });

        dialog.findViewById(R.id.bt_close).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.bt_rate).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tries the store app's market scheme first. If no activity handles it,
                // ActivityNotFoundException switches to the store's web page for the same package
                // name.
                Uri uri = Uri.parse("market://details?id=" + getApplication().getPackageName());
                Intent i1 = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(i1);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
                }
            }
        });


        dialog.show();
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Builds a plain-text ACTION_SEND intent from the text the job views currently show and opens
     * a chooser. It is reached from the about dialog and from the toolbar share item.
     */
    private void showSharePrompt() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        // Uses the displayed text rather than the raw strings, so any "NA" placeholders appear in
        // the shared message.
        String title = "Job Title - " + txtTitle.getText().toString().trim();
        String body;
            body = "Company Name - " + txtName.getText().toString().trim() + "\n"
                    + "Job Name - " + txtTitle.getText().toString().trim() + "\n"
                    + "Job Type - " + txtJobType.getText().toString().trim() + "\n"
                    + "Salary - " + txtPaySalary.getText().toString().trim() + "\n"
                    + "Vacancy - " + txtNoOfOpening.getText().toString().trim() + "\n"
                    + "Designation - " + txtDesignation.getText().toString().trim() + "\n"
                    + "Apply from Here https://play.google.com/store/apps/details?id=" + getApplication().getPackageName();
        i.putExtra(Intent.EXTRA_SUBJECT, title);
        i.putExtra(Intent.EXTRA_TEXT, body);
        i.setType("text/plain");
        startActivity(Intent.createChooser(i, "Choose App To Share Link"));
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the toolbar, ad and views, then loads session, preference and extra state. It
        // sets the button labels, starts the detail request and installs the apply and save
        // listeners. The listeners can fire before the request finishes, so they must cope with
        // fields that are still null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_description);

        // Getting the view information
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Job Description");

        bottomSheet = findViewById(R.id.bottom_sheet);
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
        // belong to a CoordinatorLayout.
        mBehavior = BottomSheetBehavior.from(bottomSheet);

        // Creates a banner 50 dp high with the placement id from Config, adds it to the container
        // and starts loading it.
        adView = new AdView(JobDescriptionActivity.this, Config.AD_FB_BANNER, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.adViewFB);
        adContainer.addView(adView);
        adView.loadAd();

        cardDescription = findViewById(R.id.mainCard1);
        cardSkill = findViewById(R.id.mainCard2);
        cardBenefits = findViewById(R.id.mainCard4);
        cardAbout = findViewById(R.id.mainCard6);
        imgLogo = findViewById(R.id.imgLogo);
        txtTitle = findViewById(R.id.txtTitle);
        txtSubTitle = findViewById(R.id.txtSubTitle);
        txtDepartment = findViewById(R.id.txtDepartment);
        txtDesignation = findViewById(R.id.txtDesignation);
        txtJobType = findViewById(R.id.txtJobType);
        txtNoOfOpening = findViewById(R.id.txtNoOfOpening);
        txtPaySalary = findViewById(R.id.txtPaySalary);
        txtPayType = findViewById(R.id.txtPayType);
        txtDescription = findViewById(R.id.txtDescription);
        txtSkill = findViewById(R.id.txtSkill);
        txtPriority = findViewById(R.id.txtPriority);
        txtExperience = findViewById(R.id.txtExperience);
        txtQualification = findViewById(R.id.txtQualification);
        txtName = findViewById(R.id.txtName);
        txtPhone = findViewById(R.id.txtPhone);
        txtEmail = findViewById(R.id.txtEmail);
        txtWebsite = findViewById(R.id.txtWebsite);
        txtLocation = findViewById(R.id.txtLocation);
        txtAbout = findViewById(R.id.txtAbout);
        txtAccoBene = findViewById(R.id.txtAcco_bene);
        txtPfBene = findViewById(R.id.txtPf_bene);
        txtEsicBene = findViewById(R.id.txtEsic_bene);
        applyNow = findViewById(R.id.apply_now);
        saveNow = findViewById(R.id.save_now);

        // Link clicks in the description open inside this WebView instead of starting another app.
        txtDescription.setWebViewClient(new MyWebViewClient());
        txtDescription.getSettings().setJavaScriptEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // SESSION MANAGER
        session = new SessionManager(getApplicationContext());
        // The candidate id is taken from the session's "id" entry and sent with the apply and save
        // requests.
        HashMap<String, String> user = session.getUserDetails();
        this.canId = user.get("id");

        SharedPreferences pref = getSharedPreferences("Info", MODE_PRIVATE);
        // "Info" preference that records whether the profile is complete. Only the exact value
        // "done" lets the user apply.
        done = pref.getString("INFO", "");

        SharedPreferences prefsOne = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        packageName = prefsOne.getString("package", "");
        validFrom = prefsOne.getString("start_date", "");
        validTo = prefsOne.getString("end_date", "");
        // Both counters default to 0. With no stored quota the check 0 < 0 fails, so the
        // subscription path shows the renew toast.
        totNoPost = prefsOne.getInt("post_validity",0);
        noPostUsed = prefsOne.getInt("no_post", 0);


        // Getting the job, save and apply ids from the intent extras
        Bundle bundle = getIntent().getExtras();
        // The job, save and apply ids come from the launching intent.
        if (bundle != null) {
            jobId = bundle.getString("job_id");
            saveId = bundle.getString("save_id");
            applyId = bundle.getString("apply_id");
        }

        // CHANGE TEXT SAVE - APPLY
        if (saveId.equals("null")) {
            // The extras carry the literal text "null" when the job is not saved, and any other
            // value marks it as saved.
            saveNow.setText("SAVE");
        } else {
            saveNow.setText("SAVED");
        }
        // The same rule holds for the apply id: the text "null" means the job has not been applied
        // to yet.
        if (applyId.equals("null")) {
            applyNow.setText("APPLY");
        } else {
            applyNow.setText("APPLIED");
        }

        // Check network connection
        boolean present = new ExtraOperations().haveNetworkConnection(getApplicationContext());
        // if present
        if (present) {
            // Getting the job description from the server
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.JOB_DESCRIPTION_URL + "&job_id=" + jobId,
                    ServerResponse -> {
                        String success;
                        JSONObject jsonObject;
                        try {
                            // The job fields are parsed only from the first element of the
                            // "result" array.
                            JSONObject jObject = new JSONObject(ServerResponse);
                            JSONArray jArray = jObject.getJSONArray("result");
                            jsonObject = jArray.getJSONObject(0);
                            success = jsonObject.getString("success");
                            // When success is not "1", the views keep their layout defaults and
                            // que1 stays null, so the apply button does nothing.
                            if (success.equals("1")){
                                strTitle = jsonObject.getString("title");
                                // The subtitle shows the job's start date.
                                strSubTitle = jsonObject.getString("start_date");
                                strDepartment = jsonObject.getString("dep_name");
                                strDesignation = jsonObject.getString("designation_name");
                                strJobType = jsonObject.getString("job_type");
                                strNoOfOpening = jsonObject.getString("no_opening");
                                // For example, min "1000", max "2000" and currency "USD" give
                                // "1000 - 2000 USD". A JSON null in any part leaves "null" in the
                                // string, and the contains check below then shows "NA".
                                strPaySalary = jsonObject.getString("min_pay") + " - " + jsonObject.getString("max_pay") +
                                        " " + jsonObject.getString("currency");
                                strPayType = jsonObject.getString("pay_time_period");
                                strDescription = jsonObject.getString("job_desc");
                                strSkill = jsonObject.getString("job_skill");
                                strPriority = jsonObject.getString("priority_name");
                                // Minimum and maximum experience are joined as "min - max", for
                                // example "1 - 3". As with pay, "null" in either part gives "NA".
                                strExperience = jsonObject.getString("min_experience") + " - " + jsonObject.getString("max_experience");
                                strName = jsonObject.getString("company_name");
                                strPhone = jsonObject.getString("company_mobile");
                                strEmail = jsonObject.getString("company_email");
                                strWebsite = jsonObject.getString("website");
                                strLocation = jsonObject.getString("address");
                                strAbout = jsonObject.getString("abt_company");
                                strAccoBene  = jsonObject.getString("acco_bene");
                                strPfBene  = jsonObject.getString("pf_bene");
                                strEsicBene  = jsonObject.getString("esic_bene");

                                // Setting the value to the textViews
                                txtTitle.setText(strTitle);
                                // A missing subtitle is blanked rather than replaced with "NA".
                                if (!strSubTitle.equals("null")){
                                    txtSubTitle.setText(strSubTitle);
                                } else {
                                    txtSubTitle.setText("");
                                }
                                if (!strDepartment.equals("null")){
                                    txtDepartment.setText(strDepartment);
                                } else {
                                    txtDepartment.setText("NA");
                                }
                                if (!strDesignation.equals("null")) {
                                    txtDesignation.setText(strDesignation);
                                } else {
                                    txtDesignation.setText("NA");
                                }
                                // Job type, pay type and about are compared with "" rather than
                                // "null", so a JSON null for them shows the text "null".
                                if (!strJobType.equals("")) {
                                    txtJobType.setText(strJobType);
                                } else {
                                    txtJobType.setText("NA");
                                }
                                if (!strNoOfOpening.equals("null")) {
                                    txtNoOfOpening.setText(strNoOfOpening);
                                } else {
                                    txtNoOfOpening.setText("NA");
                                }
                                if (!strPaySalary.contains("null")){
                                    txtPaySalary.setText(strPaySalary);
                                } else {
                                    txtPaySalary.setText("NA");
                                }
                                if (!strPayType.equals("")) {
                                    txtPayType.setText(strPayType);
                                } else {
                                    txtPayType.setText("NA");
                                }
                                if (!strDescription.equals("null")) {
                                    // The description is loaded as inline HTML. A missing one
                                    // hides its whole card.
                                    txtDescription.loadData(strDescription, "text/html", "UTF-8");
                                } else {
                                    cardDescription.setVisibility(View.GONE);
                                }
                                // A missing skill list hides its card instead of showing "NA".
                                if (!strSkill.equals("null")) {
                                    txtSkill.setText(strSkill);
                                } else {
                                    cardSkill.setVisibility(View.GONE);
                                }
                                if (!strPriority.equals("null")) {
                                    txtPriority.setText(strPriority);
                                } else {
                                    txtPriority.setText("NA");
                                }
                                if (!strExperience.contains("null")) {
                                    txtExperience.setText(strExperience);
                                } else {
                                    txtExperience.setText("NA");
                                }
                                if (!strName.equals("null")) {
                                    txtName.setText(strName);
                                } else {
                                    txtName.setText("NA");
                                }
                                if (!strPhone.equals("null")) {
                                    txtPhone.setText(strPhone);
                                } else {
                                    txtPhone.setText("NA");
                                }
                                if (!strEmail.equals("null")) {
                                    txtEmail.setText(strEmail);
                                } else {
                                    txtEmail.setText("NA");
                                }
                                if (!strWebsite.equals("null")) {
                                    txtWebsite.setText(strWebsite);
                                } else {
                                    txtWebsite.setText("NA");
                                }
                                if (!strLocation.equals("null")){
                                    txtLocation.setText(strLocation);
                                } else {
                                    txtLocation.setText("NA");
                                }
                                if (!strAbout.equals("")) {
                                    txtAbout.setText(strAbout);
                                } else {
                                    cardAbout.setVisibility(View.GONE);
                                }

                                // The benefits card is shown when at least one flag is "1", and
                                // each checkbox follows its own flag. For example, accommodation
                                // "1", PF "0" and ESIC "0" shows the card with only accommodation
                                // ticked.
                                if (strAccoBene.equals("1") || strPfBene.equals("1") || strEsicBene.equals("1")){
                                    if (strAccoBene.equals("1")){
                                        txtAccoBene.setChecked(true);
                                    } else {
                                        txtAccoBene.setChecked(false);
                                    }
                                    if (strPfBene.equals("1")){
                                        txtPfBene.setChecked(true);
                                    } else {
                                        txtPfBene.setChecked(false);
                                    }
                                    if (strEsicBene.equals("1")){
                                        txtEsicBene.setChecked(true);
                                    } else {
                                        txtEsicBene.setChecked(false);
                                    }
                                } else {
                                    cardBenefits.setVisibility(View.GONE);
                                }
                                // These are read last. If an earlier getString throws for a
                                // missing key, comId and the questions stay null, and the apply
                                // button stays inert.
                                comId = jsonObject.getString("company_id");
                                // A JSON null question comes back as the text "null", whose length
                                // is 4. That is not above the 5-character threshold used by the
                                // apply listener, so the job is treated as having no questions.
                                que1 = jsonObject.getString("que1");
                                que2 = jsonObject.getString("que2");
                                depId = jsonObject.getString("dep_id");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                        error.printStackTrace();
                        // Unlike the action requests, a failed detail load shows the error text in
                        // a toast.
                        Toast.makeText(getApplicationContext(), "" + error.toString(), Toast.LENGTH_SHORT).show();
                    })
            {
                protected Map<String, String> getParams()
                {
                    return new HashMap<>();
                }
            };

            MySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
        } else {
            // Show the toast if there is no internet connection.
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }

        // The checks run in this order: logged in, profile done, then the label. "APPLY" starts an
        // application and "APPLIED" withdraws it.
        applyNow.setOnClickListener(v -> {
            String msg;
            if (session.isLoggedIn()) {
                if (done.equals("done")) {
                    if (applyNow.getText().toString().trim().equals("APPLY")) {
                        // que1 is null until the detail response succeeds.
                        if (que1 == null) {
                            // The job's details, with its questions, have not arrived.
                            return;
                        }
                        // When Config.PKG_SUBSCRIPTION is not "1", there is no end-date or quota
                        // check.
                        if (!Config.PKG_SUBSCRIPTION.equals("1")) {
                            // The sheet opens only when both questions are longer than 5
                            // characters. For example, que1 "Do you drive?" with que2 "null"
                            // applies directly and sends whatever the answer fields hold.
                            if (que1.length() > 5 && que2.length() > 5) {
                                showBottomSheetDialog(que1, que2);
                            } else {
                                // Direct apply with the current answer fields. On success it sets
                                // the literal "APPLIED" label and opens the about dialog.
                                StringRequest stringRequest = new StringRequest(Request.Method.GET, Constant.ADD_APPLY_JOB_URL + "&job_id=" + jobId + "&can_id=" + canId + "&com_id=" + comId + "&ans1=" + ans1 + "&ans2=" + ans2, ServerResponse -> {
                                    String success;
                                    String message;
                                    try {
                                        JSONObject jObject = new JSONObject(ServerResponse);
                                        JSONArray jArray = jObject.getJSONArray("result");
                                        JSONObject jsonObject;
                                        jsonObject = jArray.getJSONObject(0);
                                        success = jsonObject.getString("success");
                                        message = jsonObject.getString("msg");
                                        if (success.equals("1")) {
                                            SharedPreferences preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                                            SharedPreferences.Editor editor = preferences.edit();
                                            // Writes the count read in onCreate plus one. The
                                            // field itself stays as read.
                                            editor.putInt("no_post",noPostUsed+1);
                                            editor.apply();
                                            applyNow.setText("APPLIED");
                                            Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_LONG).show();
                                            showDialogAbout();
                                        } else {
                                            applyNow.setText("APPLY");
                                            Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }, error -> error.printStackTrace())
                                {
                                    protected Map<String, String> getParams()
                                    {
                                        return new HashMap<>();
                                    }
                                };

                                MySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
                            }
                        } else {
                            //Apply in limitation-----------------
                            try {
                                if (!(validTo.equals("null")) || !(validTo.equals(null))) {
                                    // The end date is parsed with the pattern "yyyy-MM-d". An
                                    // empty string or the text "null" throws ParseException, which
                                    // the catch below turns into the subscribe toast.
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-d");
                                    Date start = sdf.parse(validTo);
                                    // The parsed date is midnight at the start of that day. Any
                                    // time on or after that day therefore counts as expired and
                                    // shows the renew toast.
                                    if ((Objects.requireNonNull(start)).before(new Date())) {
                                        Toast.makeText(getApplicationContext(), "Please renew your account for apply jobs.", Toast.LENGTH_SHORT).show();
                                    }
                                    else if (noPostUsed < totNoPost) {
                                        // Quota check: for example, 3 used out of 5 allows the
                                        // application, while 5 out of 5 falls through to the renew
                                        // toast.
                                        if (que1.length() > 5 && que2.length() > 5) {
                                            showBottomSheetDialog(que1, que2);
                                        } else {
                                            StringRequest stringRequest = new StringRequest(Request.Method.GET, Constant.ADD_APPLY_JOB_URL + "&job_id=" + jobId + "&can_id=" + canId + "&com_id=" + comId + "&ans1=" + ans1 + "&ans2=" + ans2, ServerResponse -> {
                                                String success;
                                                String message;
                                                try {
                                                    JSONObject jObject = new JSONObject(ServerResponse);
                                                    JSONArray jArray = jObject.getJSONArray("result");
                                                    JSONObject jsonObject;
                                                    jsonObject = jArray.getJSONObject(0);
                                                    success = jsonObject.getString("success");
                                                    message = jsonObject.getString("msg");
                                                    if (success.equals("1")) {
                                                        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                                                        SharedPreferences.Editor editor = preferences.edit();
                                                        // The counter is raised only on a successful
                                                        // response, as in the other apply paths.
                                                        editor.putInt("no_post",noPostUsed+1);
                                                        editor.apply();
                                                        applyNow.setText("APPLIED");
                                                        Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_LONG).show();
                                                        showDialogAbout();
                                                    } else {
                                                        applyNow.setText("APPLY");
                                                        Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_LONG).show();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }, error -> error.printStackTrace()){
                                                protected Map<String, String> getParams() {
                                                    return new HashMap<>();
                                                }
                                            };

                                            MySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
                                        }
                                    }
                                    else {
                                        // Shown when the end date has not passed but the used
                                        // count has reached the quota.
                                        Toast.makeText(getApplicationContext(), "Please renew your account for apply jobs.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please subscribe your account for apply jobs.", Toast.LENGTH_SHORT).show();
                                }
                            } catch (NullPointerException | ParseException e) {
                                // A null end date, caught as NullPointerException, or an
                                // unparsable one also ends in the subscribe toast.
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Please subscribe your account for apply jobs.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (applyNow.getText().toString().trim().equals("APPLIED")) {
                        // Withdraws the application using only the job and candidate ids. The
                        // stored post count is not reduced.
                        StringRequest stringRequest = new StringRequest(Request.Method.GET, Constant.DELETE_APPLY_JOB_URL + "&job_id=" + jobId + "&can_id=" + canId, ServerResponse -> {
                            String success;
                            String message;
                            try {
                                JSONObject jObject = new JSONObject(ServerResponse);
                                JSONArray jArray = jObject.getJSONArray("result");
                                JSONObject jsonObject;
                                jsonObject = jArray.getJSONObject(0);
                                success = jsonObject.getString("success");
                                message = jsonObject.getString("msg");
                                // Success turns the label back to "APPLY". Failure keeps "APPLIED"
                                // and shows the server message.
                                if (success.equals("1")) {
                                    applyNow.setText("APPLY");
                                    Toast.makeText(getApplicationContext(), message + "", Toast.LENGTH_LONG).show();

                                } else {
                                    applyNow.setText("APPLIED");
                                    Toast.makeText(getApplicationContext(), message + "", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }, error -> error.printStackTrace())
                        {
                            protected Map<String, String> getParams()
                            {
                                return new HashMap<>();
                            }
                        };

                        MySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
                    } else {
                        // Reached when the label reads neither "APPLY" nor "APPLIED".
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    msg = "Please update your account details to apply this job!!!";
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }
            } else {
                msg = "Please login your account to apply this job!!!";
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        });

        // Save toggle. It checks the network and the login, but not the profile flag, and then
        // adds or removes the saved job based on the current label.
        saveNow.setOnClickListener(v -> {
            String msg;
            // Check network connection
            boolean isPresent = new ExtraOperations().haveNetworkConnection(getApplicationContext());
            // if present
            if (isPresent) {
                if (session.isLoggedIn()) {
                    if (saveNow.getText().toString().trim().equals("SAVE")) {
                        // Adds the saved job using the job and candidate ids. Success changes the
                        // label to "SAVED".
                        StringRequest stringRequest = new StringRequest(Request.Method.GET, Constant.ADD_SAVE_JOB_URL + "&job_id=" + jobId + "&can_id=" + canId,
                                ServerResponse -> {
                                    String success;
                                    String message;
                                    try {
                                        JSONObject jObject = new JSONObject(ServerResponse);
                                        JSONArray jArray = jObject.getJSONArray("result");
                                        JSONObject jsonObject;
                                        jsonObject = jArray.getJSONObject(0);
                                        success = jsonObject.getString("success");
                                        message = jsonObject.getString("msg");
                                        if (success.equals("1")) {
                                            saveNow.setText("SAVED");
                                            Toast.makeText(getApplicationContext(), message + "", Toast.LENGTH_LONG).show();
                                        } else {
                                            saveNow.setText("SAVE");
                                            Toast.makeText(getApplicationContext(), message + "", Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }, error -> error.printStackTrace())
                        {
                            protected Map<String, String> getParams()
                            {
                                return new HashMap<>();
                            }
                        };

                        MySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
                    } else if (saveNow.getText().toString().trim().equals("SAVED")) {
                        // Removing a saved job also sends com_id, which is the text "null" if the
                        // details have not loaded yet.
                        StringRequest stringRequest = new StringRequest(Request.Method.GET, Constant.DELETE_SAVE_JOB_URL + "&job_id=" + jobId + "&can_id=" + canId+ "&com_id=" + comId, ServerResponse -> {
                            String success;
                            String message;
                            try {
                                JSONObject jObject = new JSONObject(ServerResponse);
                                JSONArray jArray = jObject.getJSONArray("result");
                                JSONObject jsonObject;
                                jsonObject = jArray.getJSONObject(0);
                                success = jsonObject.getString("success");
                                message = jsonObject.getString("msg");
                                // Success turns the label back to "SAVE". Failure keeps "SAVED"
                                // and shows the server message.
                                if (success.equals("1")) {
                                    saveNow.setText("SAVE");
                                    Toast.makeText(getApplicationContext(), message + "", Toast.LENGTH_LONG).show();
                                } else {
                                    saveNow.setText("SAVED");
                                    Toast.makeText(getApplicationContext(), message + "", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }, error -> error.printStackTrace())
                        {
                            protected Map<String, String> getParams()
                            {
                                return new HashMap<>();
                            }
                        };

                        MySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
                    }
                } else {
                    msg = "Please login your account to save this job!!!";
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Show the toast if there is no internet connection.
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_desc_action, menu);
        // Returning true makes the inflated menu, which includes the share item, visible.
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        if (item.getItemId() == R.id.nav_share) {
            // The share item uses the same prompt as the about dialog. The call then falls through
            // to the superclass for any other item, such as the home button.
            showSharePrompt();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The ad view is released before the superclass tears the activity down.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Loads every clicked URL in the same WebView and returns true, so the system does not hand
     * the link to another app.
     */
    private static class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
