/*
 * Runs the job seeker's home screen. On creation it applies the saved language, then sends Volley
 * requests for the profile, the membership details, the featured jobs and a promotional banner;
 * the responses fill the drawer header, SharedPreferences, the job list and the banner card. The
 * search card opens two dialogs that load designations and cities from the server and filter them
 * by prefix as the user types. Submitting a dialog copies the value its adapter picked into a
 * search field, and the search button then starts the search screen. Drawer items swap
 * informational fragments into a frame layout, and a back-stack listener toggles that layout
 * against the scrolling dashboard. A membership purchase needs two steps in order: a local
 * broadcast received while the screen is resumed supplies the plan details, then the payment
 * success callback records the transaction on the server using those details.
 */
package com.alsario.fullparttimejobs.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.alsario.fullparttimejobs.Adapter.CityListAdapter;
import com.alsario.fullparttimejobs.Adapter.DesignationAdapter;
import com.alsario.fullparttimejobs.Adapter.JobListAdapter;
import com.alsario.fullparttimejobs.Fragment.AboutUsFragment;
import com.alsario.fullparttimejobs.Fragment.ContactUsFragment;
import com.alsario.fullparttimejobs.Fragment.FAQFragment;
import com.alsario.fullparttimejobs.Fragment.MembershipFragment;
import com.alsario.fullparttimejobs.Fragment.PrivacyPolicyFragment;
import com.alsario.fullparttimejobs.Fragment.TermsConditionFragment;
import com.alsario.fullparttimejobs.Model.CityPojo;
import com.alsario.fullparttimejobs.Model.DesignationPojo;
import com.alsario.fullparttimejobs.Model.JobPojo;
import com.alsario.fullparttimejobs.R;
import com.alsario.fullparttimejobs.Session.SessionManager;
import com.alsario.fullparttimejobs.Utility.ExtraOperations;
import com.alsario.fullparttimejobs.Utility.MySingleton;
import com.alsario.fullparttimejobs.Utility.SharedPref;
import com.alsario.fullparttimejobs.common.Config;
import com.alsario.fullparttimejobs.common.Constant;
import com.onesignal.OneSignal;
import com.razorpay.PaymentResultListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the drawer's item listener and Razorpay's result listener. Nothing in this class
 * starts a payment; it only reacts to the outcome through onPaymentSuccess and onPaymentError,
 * which rely on plan fields set earlier by the broadcast receiver.
 */
public class DashboardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, PaymentResultListener {

    private static final String TAG = DashboardActivity.class.getSimpleName();
    private EditText autoCompleteTextDes, autoCompleteTextCity;
    public Button viewBt,searchBt;
    public String jobCategory,pimg;
    private String resume;
    ImageView gameImage;
    /**
     * canId and strPassword come from the stored session in onCreate. Most of the other profile
     * fields stay null until the profile response fills them, and the success path then writes
     * them back into the session.
     */
    public String canId,fname, lname, phone, email, gender, dob, city, state, country, zipcode,strPassword, highestQuli, expJobTitle, expCmpnyName;
    private String location, qualiCmpltOn, highestQualiUniversity, currentExp, totalExp, languages, department, willingToRelocation, preferredLocation, expectedSalary, skills;
    public JsonArrayRequest jsonArrayRequest, jsonArrayRequestDes, jsonArrayRequestCity;
    public RequestQueue requestQueue, requestQueueDes, requestQueueCity;
    CardView mainCard;
    String url;
    /**
     * Wraps the stored notification preference; onCreate reads it to set the switch, and the
     * switch listener writes it back.
     */
    private SharedPref sharedPref;
    /**
     * Starts true but is overwritten in onCreate from the stored preference before the switch is
     * set.
     */
    public Boolean isNoti = true;
    public ActionBar actionBar;
    private Toolbar toolbar;
    public LinearLayout userProfilePhoto,userProfilePhoto1,userProfilePhoto2,userProfilePhoto3;
    private TextView candidateNameTv;

    private ProgressBar progressBar;

    /**
     * Created anew on every featured-job response that holds at least one item; it stays null if
     * the list came back empty or the request failed.
     */
    public JobListAdapter adapter;
    private CircleImageView candidateImageIv;

    /**
     * Holds the dashboard content. It is shown whenever the fragment back stack is empty, and
     * containerFl takes its place otherwise, so only one of the two is visible at a time.
     */
    private NestedScrollView containerRl;
    private FrameLayout containerFl;

    public NavigationView navView;
    public View headerView;

    /**
     * Holds whichever dialog was opened last, because every prompt method assigns it. Button and
     * key listeners read this field when they fire, so they act on the most recently created
     * dialog, not on the one they were built with.
     */
    private AlertDialog create;

    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;

    private RecyclerView recyclerView,recyclerViewDes,recyclerViewCity;
    private DesignationAdapter adapterDes;
    private CityListAdapter adapterCity;
    /**
     * Both lists are shared by their dialog's response handler, its live filter and its submit and
     * cancel buttons. Each response clears the list before refilling it, and submit or cancel
     * clears it again.
     */
    private ArrayList<DesignationPojo> designationPojoList;
    private ArrayList<CityPojo> cityPojoList;

    /**
     * Rebuilt from scratch on each featured-job response and handed to JobListAdapter.
     */
    private ArrayList<Object> jobPojoList;

    private SessionManager session;

    /**
     * noPostUsed and totNoPost come from the membership-details response and are cached under
     * no_post and post_validity in MyPrefsFile.
     */
    public int noPostUsed;
    /**
     * name, id and price are set by the broadcast receiver, while orderId and paymentId are set in
     * onPaymentSuccess. All five are sent in the URL built by addTransaction.
     */
    public String name, id,price,orderId,paymentId,address;
    /**
     * validity counts months and is added to the current month in addTransaction. post is stored
     * as post_validity once a purchase is recorded. The receiver defaults both to 0 when the
     * broadcast lacks them.
     */
    public int validity, post, totNoPost;
    /**
     * Computed in addTransaction as text in the yyyy-MM-d pattern. They stay null if date parsing
     * fails.
     */
    public String validFrom, validTo;
    /**
     * strLanguage is one of the codes en, hi or gu, or whatever code was saved before. newPassSt
     * is also read by PasswordChangeRequest when Volley builds the request body, so it must keep
     * the submitted value until the request is sent.
     */
    public String strLanguage, oldPassSt, newPassSt, confirmPassSt;
    public SwitchCompat switchNoti;
    public String packageName;
    /**
     * startDate and endDate come from the membership response and are cached in MyPrefsFile next
     * to packageName.
     */
    public String startDate;
    public String endDate;

    // onBackPressed close drawer if it is open otherwise close activity
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The receiver is registered for this action on the local broadcast manager, so a sender must
     * use exactly this action string for the plan details to arrive here.
     */
    public static final String SOME_INTENT_FILTER_NAME = "SOME_INTENT_FILTER_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, so that the layout and every string it loads are
        // resolved with the saved locale and not the device default.
        loadLocal();
        setContentView(R.layout.activity_dashboard);

        designationPojoList = new ArrayList<>();
        cityPojoList = new ArrayList<>();
        jobPojoList = new ArrayList<>();

        sharedPref = new SharedPref(this);
        isNoti = sharedPref.getIsNotification();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);
        actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        gameImage = findViewById(R.id.gameImage);
        mainCard = findViewById(R.id.mainCard);

        switchNoti = findViewById(R.id.switch_noti);

        if (isNoti) {
            switchNoti.setChecked(true);
        } else {
            switchNoti.setChecked(false);
        }

        // Each toggle changes the OneSignal subscription and also stores the choice, so the next
        // onCreate restores the switch to the same state.
        switchNoti.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.e("aaa-noti", "" + isChecked);
            OneSignal.setSubscription(isChecked);
            sharedPref.setIsNotification(isChecked);
        });

        session = new SessionManager(getApplicationContext());
        // Only the id and password keys are read here; the rest of the profile is taken from the
        // server response below.
        HashMap<String, String> user = session.getUserDetails();

        canId = user.get("id");
        strPassword = user.get("password");

        userProfilePhoto = findViewById(R.id.user_profile_photo);
        userProfilePhoto1 = findViewById(R.id.user_profile_photo1);
        userProfilePhoto2 = findViewById(R.id.user_profile_photo2);
        userProfilePhoto3 = findViewById(R.id.user_profile_photo3);
        searchBt = findViewById(R.id.search1);

        viewBt = findViewById(R.id.viewBt);
        autoCompleteTextDes = findViewById(R.id.autocompletetextdes);
        autoCompleteTextCity = findViewById(R.id.autocompletetextcity);
        containerFl = findViewById(R.id.container);
        containerRl = findViewById(R.id.container1);
        containerFl.setVisibility(View.GONE);
        containerRl.setVisibility(View.VISIBLE);

        if (savedInstanceState == null) {
            containerFl.setVisibility(View.GONE);
            containerRl.setVisibility(View.VISIBLE);
        }

        navView = findViewById(R.id.nav_view);
        drawer = findViewById(R.id.drawer_layout);
        Menu nav_Menu = navView.getMenu();

        // The membership drawer item is shown only when this flag equals "1". onCreateOptionsMenu
        // applies the same check to the action-bar menu.
        String isAvai = Config.PKG_SUBSCRIPTION;
        if (isAvai.equals("1")) {
            MenuItem target = nav_Menu.findItem(R.id.nav_membership);
            target.setVisible(true);
        } else {
            MenuItem target = nav_Menu.findItem(R.id.nav_membership);
            target.setVisible(false);
        }
        // Ties the hamburger icon to the drawer. syncState makes the icon match the drawer's
        // current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        //Detecting BackStack changes from Fragments
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // A nonzero count means a drawer fragment is on screen. The frame layout is shown, the
            // drawer icon becomes an up arrow, and that arrow routes to onBackPressed, so one tap
            // pops the fragment. At zero the dashboard returns, the title resets and the
            // navigation icon opens the drawer again.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                containerFl.setVisibility(View.VISIBLE);
                containerRl.setVisibility(View.GONE);
                toggle.setDrawerIndicatorEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toolbar.setNavigationOnClickListener(v -> onBackPressed());
            } else {
                containerFl.setVisibility(View.GONE);
                containerRl.setVisibility(View.VISIBLE);
                toolbar.setTitle(R.string.app_name);
                toggle.setDrawerIndicatorEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                toggle.syncState();
                toolbar.setNavigationOnClickListener(
                        v -> drawer.openDrawer(GravityCompat.START));
            }
        });
        // The drawer header is taken from index 0, which assumes the navigation view's layout
        // declares exactly one header.
        headerView = navView.getHeaderView(0);
        candidateImageIv = headerView.findViewById(R.id.candidate_image);
        candidateNameTv = headerView.findViewById(R.id.candidate_name);

        if (new ExtraOperations().haveNetworkConnection(getApplicationContext())) {
            // POSTs with can_id in the query string and an empty form body. The response is
            // expected as an object whose result array holds one entry with a success code and the
            // profile fields, and only index 0 is read.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.PROFILE_URL + "&can_id=" + canId, response -> {
                JSONObject jsonObject;
                JSONArray jsonArray;
                try {
                    jsonObject = new JSONObject(response);
                    jsonArray = jsonObject.getJSONArray("result");
                    JSONObject c = jsonArray.getJSONObject(0);
                    String success = c.getString("success");
                    if (success.equals("1")) {
                        fname = c.getString("fname");
                        lname = c.getString("lname");
                        email = c.getString("email");
                        gender = c.getString("gender");
                        dob = c.getString("dob");
                        location = c.getString("location");
                        city = c.getString("city");
                        state = c.getString("state");
                        country = c.getString("country");
                        zipcode = c.getString("zip_code");
                        skills = c.getString("skills");
                        highestQuli = c.getString("highest_quli");
                        qualiCmpltOn = c.getString("quali_cmplt_on");
                        highestQualiUniversity = c.getString("highest_quali_university");
                        expJobTitle = c.getString("exp_job_title");
                        expCmpnyName = c.getString("exp_cmpny_name");
                        currentExp = c.getString("current_exp");
                        totalExp = c.getString("total_exp");
                        languages = c.getString("languages");
                        department = c.getString("department");
                        jobCategory = c.getString("job_category");
                        willingToRelocation = c.getString("willing_to_relocation");
                        preferredLocation = c.getString("preferred_location");
                        expectedSalary = c.getString("expected_salary");
                        pimg = c.getString("pimg");
                        resume = c.getString("resume");

                        // Records "done" under INFO in the Info preferences. The logout dialog
                        // clears that file again.
                        if (fname != null || lname != null || email != null
                                || gender != null || dob != null
                                || location != null || city != null
                                || state != null || country != null
                                || zipcode != null || skills != null
                                || highestQuli != null || qualiCmpltOn != null
                                || highestQualiUniversity != null || expJobTitle != null
                                || expCmpnyName != null || currentExp != null
                                || totalExp != null || languages != null
                                || department != null || jobCategory != null
                                || willingToRelocation != null || preferredLocation != null
                                || expectedSalary != null || pimg != null || resume != null) {

                            SharedPreferences sp = getApplicationContext().getSharedPreferences("Info", Context.MODE_PRIVATE);
                            SharedPreferences.Editor Ed = sp.edit();
                            Ed.putString("INFO", "done");
                            Ed.apply();
                        }


                        // org.json returns a JSON null as the text "null" from getString. These
                        // checks therefore skip the name and the photo when the server has none.
                        if (!fname.equals("null")) {
                            candidateNameTv.setText(fname + " " + lname);
                        }
                        if (!pimg.equals("null")) {
                            // The avatar is loaded from the avatar folder under the file base URL,
                            // and a default image shows while loading or on failure.
                            Picasso.get().load(Config.FILE_PATH_URL + "avatar/" + pimg).fit().placeholder(R.drawable.default_profile).into(candidateImageIv);
                        }
                        // Re-saves the session with the fetched profile together with the password
                        // read at start, so other screens see the latest name, photo, category and
                        // city.
                        session.createLoginSession(canId, fname, lname, pimg, email, phone, strPassword, jobCategory,city);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }, Throwable::printStackTrace) {
                @Override
                protected Map<String, String> getParams() {
                    return new HashMap<>();
                }
            };
            MySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }

        if (new ExtraOperations().haveNetworkConnection(getApplicationContext())) {

            // Fetches the candidate's current plan. Only a success of "1" is cached; any other
            // code leaves MyPrefsFile as it was.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.GET_MEMBERSHIP_DETAILS_URL + "&can_id=" + canId, response -> {
                JSONObject jsonObject;
                JSONArray jsonArray;
                try {
                    jsonObject = new JSONObject(response);
                    jsonArray = jsonObject.getJSONArray("result");
                    JSONObject c = jsonArray.getJSONObject(0);
                    String success = c.getString("success");
                    if (success.equals("1")) {
                        packageName = c.getString("package");
                        startDate = c.getString("start_date");
                        endDate = c.getString("end_date");
                        // getInt throws JSONException when a value is missing or not numeric. The
                        // catch below then skips the whole cache write, including the string
                        // fields read before it.
                        totNoPost = c.getInt("post_validity");
                        noPostUsed = c.getInt("no_post");

                        // Uses the same file and keys that addTransaction writes after a purchase,
                        // so whichever of the two runs last decides the cached plan.
                        SharedPreferences sp = getSharedPreferences("MyPrefsFile", 0);
                        SharedPreferences.Editor Ed = sp.edit();
                        Ed.putString("package", packageName);
                        Ed.putString("start_date", startDate);
                        Ed.putString("end_date", endDate);
                        Ed.putInt("post_validity", totNoPost);
                        Ed.putInt("no_post", noPostUsed);
                        Ed.apply();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, Throwable::printStackTrace) {
                @Override
                protected Map<String, String> getParams() {
                    return new HashMap<>();
                }
            };
            MySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }


        autoCompleteTextDes.setOnClickListener(v -> {
            showDesignationPrompt(this);
        });

        autoCompleteTextCity.setOnClickListener(v -> {
            showSelectCityPrompt(this);
        });

        // Passes the trimmed field text as CAT and CITY. Either one may be empty if the user never
        // picked a value in the dialogs.
        searchBt.setOnClickListener(v -> {
            Intent intent = new Intent(this, JobSearchActivity.class);
            intent.putExtra("CAT", autoCompleteTextDes.getText().toString().trim());
            intent.putExtra("CITY", autoCompleteTextCity.getText().toString().trim());
            startActivity(intent);
        });

        viewBt.setOnClickListener(view -> {
            Intent intent = new Intent(this, JobOpeningActivity.class);
            startActivity(intent);
        });

        userProfilePhoto.setOnClickListener(view -> {
            Intent intent = new Intent(this, JobAppliedActivity.class);
            startActivity(intent);
        });

        userProfilePhoto1.setOnClickListener(view -> {
            Intent intent = new Intent(this, JobOpeningActivity.class);
            startActivity(intent);
        });

        userProfilePhoto2.setOnClickListener(view -> {
            Intent intent = new Intent(this, UpdateResumeActivity.class);
            startActivity(intent);
        });

        userProfilePhoto3.setOnClickListener(view -> {
            Intent intent = new Intent(this, JobSavedActivity.class);
            startActivity(intent);
        });

        navView.setNavigationItemSelectedListener(this);

        viewBt = findViewById(R.id.viewBt);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Featured jobs load only when a connection is found at creation. Nothing retries later,
        // so the list stays hidden until the activity is created again.
        if (new ExtraOperations().haveNetworkConnection(this)) {
            loadJob();
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
        if (new ExtraOperations().haveNetworkConnection(this)) {

            // The card is shown only when the result is "1" and img_path is not a JSON null. Other
            // success codes and parse failures hide it. A network error only logs and leaves the
            // card's visibility as it was.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.BANNER_URL, response -> {
                JSONObject jsonObject;
                JSONArray jsonArray;
                try {
                    jsonObject = new JSONObject(response);
                    jsonArray = jsonObject.getJSONArray("result");
                    JSONObject c = jsonArray.getJSONObject(0);
                    String success = c.getString("success");
                    if (success.equals("1")) {
                        String banner = c.getString("img_path");
                        // Kept in a field so the card's click handler opens it. It is null until a
                        // successful banner response arrives.
                        url = c.getString("url");

                        if (!banner.equals("null")) {
                            Picasso.get().load(Config.FILE_PATH_URL + "banner/" + banner).fit().placeholder(R.drawable.appslashimg).into(gameImage);
                            mainCard.setVisibility(View.VISIBLE);
                        } else {
                            mainCard.setVisibility(View.GONE);
                        }
                    } else {
                        mainCard.setVisibility(View.GONE);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    mainCard.setVisibility(View.GONE);
                }
            }, Throwable::printStackTrace) {
                @Override
                protected Map<String, String> getParams() {
                    return new HashMap<>();
                }
            };
            MySingleton.getInstance(this).addToRequestque(stringRequest);
        } else {
            mainCard.setVisibility(View.GONE);
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
        // Opens the banner link in a Custom Tab. Any exception thrown while parsing or launching,
        // such as no link having been received yet, is logged and the click then does nothing.
        mainCard.setOnClickListener(v -> {
            try {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(this, Uri.parse(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the action-bar menu and hides the membership action unless the subscription
        // flag is "1", matching the rule applied to the drawer.
        getMenuInflater().inflate(R.menu.activity_seeker_action, menu);
        MenuItem target = menu.findItem(R.id.nav_membership);
        String isAvai = Config.PKG_SUBSCRIPTION;
        if (!isAvai.equals("1")) {
            target.setVisible(false);
        } else {
            target.setVisible(true);
        }
        return true;
    }

    /**
     * Clears the whole back stack first, since a null name with the inclusive flag pops every
     * entry. Each fragment choice then adds exactly one entry, so the count goes 0 to 1, and one
     * back press returns to the dashboard through the back-stack listener.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Fragment fragment;
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        switch (id) {
            case R.id.nav_emails:
                fragment = new ContactUsFragment();
                getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container, fragment).commit();
                break;
            case R.id.nav_promoteus:
                // Tries the store app's market scheme first. If no installed app handles it,
                // ActivityNotFoundException falls back to the store's web page for the same
                // package.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
                break;
            case R.id.nav_about_us:
                fragment = new AboutUsFragment();
                getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container, fragment).commit();
                break;
            case R.id.nav_membership:
                fragment = new MembershipFragment();
                getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container, fragment).commit();
                break;
            case R.id.nav_term:
                fragment = new TermsConditionFragment();
                getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container, fragment).commit();
                break;
            case R.id.nav_privacy:
                fragment = new PrivacyPolicyFragment();
                getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container, fragment).commit();
                break;
            case R.id.nav_faq:
                fragment = new FAQFragment();
                getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container, fragment).commit();
                break;
            case R.id.nav_shareus:
                // Opens a system chooser to share plain text containing the store link for this
                // package.
                android.content.Intent intent = new android.content.Intent();
                intent.setAction(android.content.Intent.ACTION_SEND);
                String sAux = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                intent.putExtra(Intent.EXTRA_SUBJECT, "Let me recommend you this application");
                intent.putExtra(Intent.EXTRA_TEXT, sAux);
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "Choose App To Share Link"));
                break;
        }

        // Runs for every item, including promote and share, which leave the dashboard in place but
        // still set the toolbar title to the item's title.
        drawer.closeDrawer(GravityCompat.START);
        toolbar.setTitle(item.getTitle());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Membership here does not clear the back stack the way the drawer path does, so each tap
        // adds another entry that must be popped separately.
        if (item.getItemId() == R.id.nav_forgot_password) {
            showChangePasswordPrompt(this);
        } else if (item.getItemId() == R.id.nav_change_langauge) {
            showChangeLanguagePrompt(this);
        } else if (item.getItemId() == R.id.nav_log_out) {
            showAccountLogoutPrompt(this);
        } else if (item.getItemId() == R.id.nav_membership) {
            Fragment fragment = new MembershipFragment();
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container, fragment).commit();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the change-password dialog. Submission checks the three fields in order, compares the
     * old password with the stored one, checks that the new password matches its confirmation, and
     * only then sends the update.
     */
    private void showChangePasswordPrompt(Context context) {
        View promptView = LayoutInflater.from(context).inflate(R.layout.dialog_change_password, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        TextInputEditText oldPassEt = promptView.findViewById(R.id.oldPassEt);
        TextInputEditText newPassEt = promptView.findViewById(R.id.newPassEt);
        TextInputEditText confirmPassEt = promptView.findViewById(R.id.confirmPassEt);
        TextView passwordResetResponse = promptView.findViewById(R.id.passwordResetResponse);

        Button changeBtn = promptView.findViewById(R.id.change);
        Button cancelBtn = promptView.findViewById(R.id.cancel);

        // Not cancelable, so taps outside the dialog and the default back handling do nothing. The
        // key listener below dismisses it on the back key instead, and returning false lets the
        // event continue.
        alertDialogBuilder.setCancelable(false);
        create = alertDialogBuilder.create();
        cancelBtn.setOnClickListener(v -> create.cancel());

        create.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                create.dismiss();
            }
            return false;
        });

        changeBtn.setOnClickListener(v -> {
            // The old password and the confirmation are trimmed but the new one is not. For
            // example, "abc " against "abc" counts as a mismatch.
            oldPassSt = oldPassEt.getText().toString().trim();
            newPassSt = newPassEt.getText().toString();
            confirmPassSt = confirmPassEt.getText().toString().trim();

            if (oldPassSt.isEmpty()) {
                oldPassEt.setError("Enter Password");
                passwordResetResponse.setVisibility(View.GONE);
            } else if (newPassSt.isEmpty()) {
                newPassEt.setError("Enter New Password");
                passwordResetResponse.setVisibility(View.GONE);
            } else if (confirmPassSt.isEmpty()) {
                confirmPassEt.setError("Re-enter New Password");
                passwordResetResponse.setVisibility(View.GONE);
            } else {
                String msg;
                // Compares against the password loaded from the session in onCreate, not against
                // the server.
                if (!oldPassSt.equals(strPassword)) {
                    msg = getString(R.string.old_password_is_incorrect);

                    passwordResetResponse.setText(msg);
                    passwordResetResponse.setTextColor(Color.RED);
                    passwordResetResponse.setVisibility(View.VISIBLE);
                } else {
                    if (newPassSt.equals(confirmPassSt)) {
                        passwordResetResponse.setVisibility(View.GONE);
                        if (new ExtraOperations().haveNetworkConnection(this)) {

                            // can_id goes in the query string, and the new password travels as the
                            // form body built by PasswordChangeRequest from newPassSt.
                            PasswordChangeRequest stringRequest = new PasswordChangeRequest(this, Request.Method.POST, Constant.PROFILE_UPDATE_URL + "&can_id=" + canId, response -> {
                                JSONObject jsonObject;
                                JSONArray jsonArray;
                                try {
                                    jsonObject = new JSONObject(response);
                                    jsonArray = jsonObject.getJSONArray("result");
                                    JSONObject c = jsonArray.getJSONObject(0);
                                    String success = c.getString("success");
                                    String msg1 = c.getString("msg");

                                    // Codes "0" and "2" show the server's message and keep the
                                    // dialog open so the user can retry. "1" saves the new
                                    // password into the session and closes the dialog. Any other
                                    // code is ignored.
                                    switch (success) {
                                        case "0":
                                            Toast.makeText(getApplicationContext(), "" + msg1, Toast.LENGTH_LONG).show();
                                            break;

                                        case "1":
                                            session.createLoginSession(canId, fname, lname, pimg, email, phone, newPassSt, jobCategory,city);
                                            Toast.makeText(getApplicationContext(), "Password Updated", Toast.LENGTH_LONG).show();
                                            create.dismiss();
                                            break;

                                        case "2":
                                            Toast.makeText(getApplicationContext(), "" + msg1, Toast.LENGTH_LONG).show();
                                            break;
                                    }
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }, Throwable::printStackTrace);
                            MySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
                        } else {
                            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        msg = getString(R.string.new_password_not_match);

                        passwordResetResponse.setText(msg);
                        passwordResetResponse.setTextColor(Color.RED);
                        passwordResetResponse.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        create.show();
    }

    /**
     * Confirms logout. Confirming clears the Info preferences that the profile load wrote and then
     * hands over to the session manager; cancel or back closes the dialog without changes.
     */
    private void showAccountLogoutPrompt(Context context) {
        View promptView = LayoutInflater.from(context).inflate(R.layout.dialog_account_logout, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        Button logoutBtn = promptView.findViewById(R.id.logout);
        Button cancelBtn = promptView.findViewById(R.id.cancel);

        alertDialogBuilder.setCancelable(false);
        create = alertDialogBuilder.create();
        cancelBtn.setOnClickListener(v -> create.cancel());

        create.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                create.dismiss();
            }
            return false;
        });

        logoutBtn.setOnClickListener(v -> {
            SharedPreferences sp = getApplicationContext().getSharedPreferences("Info", Context.MODE_PRIVATE);
            SharedPreferences.Editor Ed = sp.edit();
            Ed.clear();
            Ed.apply();
            session.logoutUser();
        });
        create.show();
    }

    /**
     * Shows the three language choices with the current code checked. Choices only change
     * strLanguage until apply persists the code and rebuilds the activity.
     */
    private void showChangeLanguagePrompt(Context context) {
        View promptView = LayoutInflater.from(context).inflate(R.layout.dialog_switch_language, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        CheckedTextView textViewEnglish = promptView.findViewById(R.id.textEnglish);
        CheckedTextView textViewHindi = promptView.findViewById(R.id.textHindi);
        CheckedTextView textViewGujrati = promptView.findViewById(R.id.textGujarati);


        // The default branch is merged with en, so any unrecognised saved code shows English as
        // checked.
        switch (strLanguage) {
            case "en":
            default:
                textViewEnglish.setChecked(true);
                textViewHindi.setChecked(false);
                textViewGujrati.setChecked(false);
                break;
            case "hi":
                textViewHindi.setChecked(true);
                textViewEnglish.setChecked(false);
                textViewGujrati.setChecked(false);
                break;
            case "gu":
                textViewGujrati.setChecked(true);
                textViewEnglish.setChecked(false);
                textViewHindi.setChecked(false);
                break;
        }

        Button apply = promptView.findViewById(R.id.apply);
        Button cancelBtn = promptView.findViewById(R.id.cancel);

        alertDialogBuilder.setCancelable(false);
        create = alertDialogBuilder.create();
        cancelBtn.setOnClickListener(v -> create.cancel());

        create.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                create.dismiss();
            }
            return false;
        });

        // Tapping an already checked item changes nothing, and each handler unchecks the other
        // two, so at most one choice is checked at a time.
        textViewEnglish.setOnClickListener(v -> {
            if (!textViewEnglish.isChecked()) {
                textViewEnglish.setChecked(true);
                textViewHindi.setChecked(false);
                textViewGujrati.setChecked(false);
                strLanguage = "en";
            }
        });

        textViewHindi.setOnClickListener(v -> {
            if (!textViewHindi.isChecked()) {
                textViewHindi.setChecked(true);
                textViewEnglish.setChecked(false);
                textViewGujrati.setChecked(false);
                strLanguage = "hi";
            }
        });

        textViewGujrati.setOnClickListener(v -> {
            if (!textViewGujrati.isChecked()) {
                textViewGujrati.setChecked(true);
                textViewEnglish.setChecked(false);
                textViewHindi.setChecked(false);
                strLanguage = "gu";
            }
        });

        // recreate reruns onCreate, whose loadLocal reads back the code that setLocale just saved,
        // so the rebuilt screen uses the new language.
        apply.setOnClickListener(v -> {
            //setting the language//
            setLocale(strLanguage);
            //Updating it on the app//
            DashboardActivity.this.recreate();
            //dismiss the dialog box//
            create.dismiss();
        });
        create.show();
    }

    /**
     * Reads My_Lang from the Language preferences, with en when none is stored, and applies it. It
     * also writes the same value back through setLocale.
     */
    public void loadLocal() {
        SharedPreferences sp = getSharedPreferences("Language", Activity.MODE_PRIVATE);
        strLanguage = sp.getString("My_Lang", "en");
        setLocale(strLanguage);
    }

    /**
     * Sets the JVM default locale, pushes a configuration holding only that locale into the base
     * context's resources, and saves the code under My_Lang for the next loadLocal.
     */
    private void setLocale(String lang) {

        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        SharedPreferences sp = getSharedPreferences("Language", Activity.MODE_PRIVATE);
        SharedPreferences.Editor Ed = sp.edit();
        Ed.putString("My_Lang", lang);
        Ed.apply();
    }

    /**
     * Opens the designation picker. The list stays hidden until the server's array arrives, typing
     * filters it through the adapter, and submit copies the adapter's stored choice into the
     * designation field.
     */
    public void showDesignationPrompt(Context context) {
        View promptView = LayoutInflater.from(context).inflate(R.layout.dialog_search_list, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        SearchView searchEt = promptView.findViewById(R.id.searchEt);
        searchEt.setQueryHint("Search Designation");
        // Expands the SearchView straight into its text field. Clearing focus right after keeps it
        // from grabbing input focus when the dialog appears.
        searchEt.onActionViewExpanded();
        searchEt.clearFocus();


        recyclerViewDes = promptView.findViewById(R.id.search_list);
        recyclerViewDes.setHasFixedSize(true);
        recyclerViewDes.setNestedScrollingEnabled(false);
        recyclerViewDes.setLayoutManager(new LinearLayoutManager(this));

        Button submit_search = promptView.findViewById(R.id.submit_search);
        Button cancelBtn = promptView.findViewById(R.id.cancel);

        create = alertDialogBuilder.create();
        if (new ExtraOperations().haveNetworkConnection(this)) {
            recyclerViewDes.setVisibility(View.GONE);
            jsonArrayRequestDes = new JsonArrayRequest(Constant.LIST_DESIGNATION_URL, response -> {
                // Clearing first means reopening the dialog does not append a second copy of the
                // designations.
                designationPojoList.clear();
                DesignationPojo pojo;
                for (int i = 0; i < response.length(); i++) {
                    pojo = new DesignationPojo();
                    JSONObject json;
                    try {
                        json = response.getJSONObject(i);
                        pojo.setDesig_id(json.getString("desig_id"));
                        pojo.setDep_id(json.getString("dep_id"));
                        pojo.setDesignation_name(json.getString("designation_name"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    designationPojoList.add(pojo);
                }
                if (!designationPojoList.isEmpty()) {
                    // A new adapter is built for each response, so earlier filtering is dropped.
                    adapterDes = new DesignationAdapter(designationPojoList, getApplicationContext());
                    adapterDes.notifyDataSetChanged();
                    recyclerViewDes.setAdapter(adapterDes);
                    recyclerViewDes.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewDes.setVisibility(View.GONE);
                }
            }, error -> {
                error.printStackTrace();
                recyclerViewDes.setVisibility(View.GONE);
            });

            requestQueueDes = MySingleton.getInstance(this).getRequestQueue();
            requestQueueDes.add(jsonArrayRequestDes);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }

        searchEt.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting the query only clears focus from the field. Returning false leaves
                // the default submit handling in place.
                if (!searchEt.isIconified()) {
                    searchEt.setFocusable(false);
                    searchEt.setIconified(false);
                    searchEt.clearFocus();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                //filter as you type
                List<DesignationPojo> filteredModelList = filterDes(designationPojoList, query);
                // The adapter is null until the first response arrives, so text typed before then
                // filters nothing.
                if (adapterDes != null) {
                    adapterDes.setFilterDes(filteredModelList);
                }
                return true;
            }
        });

        submit_search.setOnClickListener(v -> {
            try {
                // Takes the value the adapter stored, without its first two characters. If it
                // holds fewer than two, the exception is caught, the list and stored value are
                // left as they are, and the dialog still closes.
                autoCompleteTextDes.setText(DesignationAdapter.strRegDes.substring(2));
                designationPojoList.clear();
                DesignationAdapter.strRegDes = "";
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            create.dismiss();
        });

        // Cancel discards the fetched list and the adapter's stored choice, so the next dialog
        // starts empty.
        cancelBtn.setOnClickListener(v -> {
            try {
                designationPojoList.clear();
                DesignationAdapter.strRegDes = "";
                recyclerViewDes.invalidate();
                create.dismiss();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        });
        create.show();
    }

    /**
     * Keeps the designations whose name starts with the query, ignoring case. For example, "ma"
     * keeps "Manager" but not "Sales Manager", and an empty query keeps every item.
     */
    private List<DesignationPojo> filterDes(List<DesignationPojo> designationPojoList, String query) {
        query = query.toLowerCase();

        final List<DesignationPojo> filteredModelList = new ArrayList<>();
        for (DesignationPojo model : designationPojoList) {
            final String text = model.getDesignation_name().toLowerCase();
            if (text.startsWith(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    /**
     * Works the same way as the designation picker, but uses the city list endpoint,
     * CityListAdapter and the city field.
     */
    private void showSelectCityPrompt(Context context) {
        View promptView = LayoutInflater.from(context).inflate(R.layout.dialog_search_list, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        SearchView searchEt = promptView.findViewById(R.id.searchEt);
        searchEt.setQueryHint("Search City");
        searchEt.onActionViewExpanded();
        searchEt.clearFocus();


        recyclerViewCity = promptView.findViewById(R.id.search_list);
        recyclerViewCity.setHasFixedSize(true);
        recyclerViewCity.setNestedScrollingEnabled(false);
        recyclerViewCity.setLayoutManager(new LinearLayoutManager(this));

        Button submit_search = promptView.findViewById(R.id.submit_search);
        Button cancelBtn = promptView.findViewById(R.id.cancel);

        create = alertDialogBuilder.create();
        if (new ExtraOperations().haveNetworkConnection(this)) {
            recyclerViewCity.setVisibility(View.GONE);
            jsonArrayRequestCity = new JsonArrayRequest(Constant.LIST_CITY_URL, response -> {
                // Cleared before refilling, so repeated openings do not duplicate the cities.
                cityPojoList.clear();
                CityPojo pojo;
                for (int i = 0; i < response.length(); i++) {
                    pojo = new CityPojo();
                    JSONObject json;
                    try {
                        json = response.getJSONObject(i);
                        pojo.setId(json.getString("id"));
                        pojo.setState_id(json.getString("state_id"));
                        pojo.setName(json.getString("name"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    cityPojoList.add(pojo);
                }

                if (!cityPojoList.isEmpty()) {
                    adapterCity = new CityListAdapter(cityPojoList, getApplicationContext());
                    adapterCity.notifyDataSetChanged();
                    recyclerViewCity.setAdapter(adapterCity);
                    recyclerViewCity.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewCity.setVisibility(View.GONE);
                }
            }, error -> {
                error.printStackTrace();
                recyclerViewCity.setVisibility(View.GONE);
            });

            requestQueueCity = MySingleton.getInstance(this).getRequestQueue();
            requestQueueCity.add(jsonArrayRequestCity);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }

        searchEt.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (!searchEt.isIconified()) {
                    searchEt.setFocusable(false);
                    searchEt.setIconified(false);
                    searchEt.clearFocus();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                //filter as you type
                List<CityPojo> filteredModelList = filterCity(cityPojoList, query);
                if (adapterCity != null) {
                    adapterCity.setFilterCity(filteredModelList);
                }
                return true;
            }
        });

        submit_search.setOnClickListener(v -> {
            try {
                // Drops the first two characters of the adapter's stored city value. If it holds
                // fewer than two, the exception is caught, the list and stored value stay as they
                // are, and the dialog still closes.
                autoCompleteTextCity.setText(CityListAdapter.strRegCity.substring(2));
                cityPojoList.clear();
                CityListAdapter.strRegCity = "";
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            create.dismiss();
        });

        // Cancel discards the fetched cities and the adapter's stored choice before closing.
        cancelBtn.setOnClickListener(v -> {
            try {
                cityPojoList.clear();
                CityListAdapter.strRegCity = "";
                recyclerViewCity.invalidate();
                create.dismiss();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        });
        create.show();
    }

    /**
     * Case-insensitive prefix match on city name. For example, "pu" keeps "Pune" but not "Kanpur",
     * and an empty query keeps all cities.
     */
    private List<CityPojo> filterCity(List<CityPojo> cityPojoList, String query) {
        query = query.toLowerCase();

        final List<CityPojo> filteredCityList = new ArrayList<>();
        for (CityPojo model : cityPojoList) {
            final String text = model.getName().toLowerCase();
            if (text.startsWith(query)) {
                filteredCityList.add(model);
            }
        }
        return filteredCityList;
    }

    /**
     * Hides the list and shows the spinner while the featured jobs load. On error both are hidden,
     * so nothing is shown in their place.
     */
    private void loadJob() {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // The candidate id goes in the query string, which lets the server mark the saved and
        // applied state of each job.
        jsonArrayRequest = new JsonArrayRequest(Constant.GET_FEATURED_JOB_URL + "&can_id=" + canId, response -> {
            progressBar.setVisibility(View.GONE);
            JSON_PARSE_DATA_AFTER_WEBCALL_JOB(response);
        }, volleyError -> {
            volleyError.printStackTrace();
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        });
        requestQueue = MySingleton.getInstance(this).getRequestQueue();
        requestQueue.add(jsonArrayRequest);
    }


    /**
     * Turns the response array into JobPojo items in order and shows the list only when at least
     * one item exists. A JSONException stops filling that item but still adds it, holding only the
     * fields set before the failing key.
     */
    private void JSON_PARSE_DATA_AFTER_WEBCALL_JOB(JSONArray array) {
        jobPojoList.clear();
        JobPojo pojo;
        for (int i = 0; i < array.length(); i++) {
            pojo = new JobPojo();
            JSONObject json;
            try {
                json = array.getJSONObject(i);

                pojo.setJob_id(json.getString("job_id"));
                pojo.setTitle(json.getString("title"));
                pojo.setJob_title(json.getString("job_title"));
                pojo.setJob_category(json.getString("job_category"));
                pojo.setDep_id(json.getString("dep_id"));
                pojo.setDep_name(json.getString("dep_name"));
                pojo.setCmpny_id(json.getString("cmpny_id"));
                pojo.setCity(json.getString("city"));
                pojo.setLocation(json.getString("location"));
                pojo.setAttachment(json.getString("attachment"));
                pojo.setDate_created(json.getString("date_created"));
                pojo.setDesig_id(json.getString("desig_id"));
                pojo.setDesignation_name(json.getString("designation_name"));
                pojo.setCompany_id(json.getString("company_id"));
                pojo.setCompany_name(json.getString("company_name"));
                pojo.setSave_id(json.getString("save_id"));
                pojo.setApply_id(json.getString("apply_id"));
                pojo.setQue1(json.getString("que1"));
                pojo.setQue2(json.getString("que2"));


            } catch (JSONException e) {
                e.printStackTrace();
            }
            jobPojoList.add(pojo);
        }

        if (!jobPojoList.isEmpty()) {
            adapter = new JobListAdapter(jobPojoList, this);
            adapter.notifyDataSetChanged();

            // Native ads are initialised on the new adapter before it is attached to the
            // RecyclerView.
            adapter.initNativeAds();

            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Registered here and removed in onPause, so plan details broadcast while the screen is
        // paused or stopped are never received.
        super.onResume();
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(someBroadcastReceiver, new IntentFilter(SOME_INTENT_FILTER_NAME));
    }

    /**
     * Copies the plan's name, validity, post count, item id and price into the activity's fields
     * for addTransaction to use. Missing integers become 0 and missing strings become null.
     */
    private BroadcastReceiver someBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                DashboardActivity.this.name = intent.getStringExtra("PACKAGE_NAME_KEY");
                DashboardActivity.this.validity = intent.getIntExtra("VALIDITY_KEY",0);
                DashboardActivity.this.post = intent.getIntExtra("POST_KEY",0);
                DashboardActivity.this.id = intent.getStringExtra("ITEM_ID_KEY");
                DashboardActivity.this.price = intent.getStringExtra("PRICE_KEY");
            }
        }
    };

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(someBroadcastReceiver);
        super.onPause();
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        try {
            orderId = String.valueOf(System.currentTimeMillis());
            paymentId = razorpayPaymentID;
            addTransaction();

        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    @Override
    public void onPaymentError(int code, String response) {
        try {
            Toast.makeText(this, "Payment failed: " + code + " " + response, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    /**
     * Computes the plan's start and end dates and sends the purchase to the server. It depends on
     * the receiver having already set name, validity, post, id and price.
     */
    private void addTransaction() {

        // Uses the default locale. The single d means the day is not zero-padded, so day five
        // prints as 5, not 05.
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-d");
        try {
            this.validFrom = sdFormat.format(new Date());

            // Formatting and parsing again drops the time of day, so the end date starts from
            // midnight of today.
            Date d1 = sdFormat.parse(validFrom);

            // membership ends the given number of months after today
            Date c = new Date(Objects.requireNonNull(d1).getTime());
            // getMonth is zero-based, and setMonth rolls overflow into later years. For example,
            // month index 10 plus validity 3 gives 13, which becomes index 1 of the next year, and
            // a day past the end of the target month spills into the following month.
            int currentMonth = c.getMonth();
            currentMonth = currentMonth + validity;
            c.setMonth(currentMonth);

            this.validTo = sdFormat.format(c);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (new ExtraOperations().haveNetworkConnection(this)) {
            // A GET with every value in the URL; the overridden getParams has no effect on GET.
            // The response has the same result, success and msg shape as the other endpoints.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, Constant.ADD_MEMBERSHIP_PLAN_URL + "&can_id=" + canId + "&package=" + name + "&start_date=" + validFrom + "&end_date=" + validTo
                    + "&post_validity=" + post + "&item_id=" + id + "&order_id=" + orderId + "&payment_id=" + paymentId + "&amount=" + price,
                    response -> {
                        JSONObject jsonObject;
                        JSONArray jsonArray;
                        try {
                            jsonObject = new JSONObject(response);
                            jsonArray = jsonObject.getJSONArray("result");
                            JSONObject c1 = jsonArray.getJSONObject(0);

                            String success = c1.getString("success");
                            String msg = c1.getString("msg");

                            // On success the cached plan in MyPrefsFile is replaced, with no_post
                            // reset to 0. The dashboard then restarts in a cleared task, so
                            // onCreate reloads the profile and membership.
                            if (success.equals("1")) {

                                SharedPreferences sp = getSharedPreferences("MyPrefsFile", 0);
                                SharedPreferences.Editor Ed = sp.edit();
                                Ed.putString("package", name);
                                Ed.putString("start_date", validFrom);
                                Ed.putString("end_date", validTo);
                                Ed.putInt("post_validity", post);
                                Ed.putInt("no_post", 0);
                                Ed.apply();

                                Toast.makeText(this, "Information Update Successfully!", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(this, DashboardActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();

                            } else {
                                // Any code other than "1" shows the server's message and leaves
                                // the cached plan as it was.
                                Toast.makeText(this, "" + msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    },
                    Throwable::printStackTrace) {
                @Override
                protected Map<String, String> getParams() {
                    return new HashMap<>();
                }
            };
            MySingleton.getInstance(this).addToRequestque(stringRequest);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }
}
