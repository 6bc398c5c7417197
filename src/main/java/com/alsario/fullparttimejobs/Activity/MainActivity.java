/*
 * Runs the app's home screen, where the user picks a designation and a city through two searchable
 * list dialogs and then opens a job search with both values, while a two-column grid of
 * departments is fetched and shown below. Each of the three lists comes from a JSON array
 * requested through the queue that MySingleton returns. Responses are parsed into model lists held
 * in fields, and adapters are built from those lists only after data arrives. A side drawer swaps
 * informational fragments into a container that replaces the home layout while the fragment back
 * stack is non-empty, and it also offers sharing and store links. A language dialog saves a
 * language code to shared preferences and recreates the activity, and onCreate applies that saved
 * code before inflating any layout.
 */
package com.alsario.fullparttimejobs.Activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.navigation.NavigationView;
import com.alsario.fullparttimejobs.Adapter.CategoryAdapter;
import com.alsario.fullparttimejobs.Adapter.CityListAdapter;
import com.alsario.fullparttimejobs.Adapter.DesignationAdapter;
import com.alsario.fullparttimejobs.Fragment.AboutUsFragment;
import com.alsario.fullparttimejobs.Fragment.ContactUsFragment;
import com.alsario.fullparttimejobs.Fragment.FAQFragment;
import com.alsario.fullparttimejobs.Fragment.PrivacyPolicyFragment;
import com.alsario.fullparttimejobs.Fragment.TermsConditionFragment;
import com.alsario.fullparttimejobs.Model.CityPojo;
import com.alsario.fullparttimejobs.Model.DepartmentPojo;
import com.alsario.fullparttimejobs.Model.DesignationPojo;
import com.alsario.fullparttimejobs.R;
import com.alsario.fullparttimejobs.Utility.ExtraOperations;
import com.alsario.fullparttimejobs.Utility.MySingleton;
import com.alsario.fullparttimejobs.common.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled by the city request in showSelectCityPrompt and used as the unfiltered source for the
     * city search. Submit and Cancel both clear it.
     */
    private ArrayList<CityPojo> cityPojoList;

    /**
     * Filled by the designation request in showDesignationPrompt and used as the unfiltered source
     * for the designation search. Submit and Cancel both clear it.
     */
    private ArrayList<DesignationPojo> designationPojoList;

    /**
     * Department entries for the home grid. Each department response clears and refills it.
     */
    private ArrayList<DepartmentPojo> departmentPojoList;

    /**
     * Stays null until the first non-empty city response, which is why the search handler checks
     * it before filtering.
     */
    private CityListAdapter adapterCity;

    /**
     * Stays null until the first non-empty designation response. The search handler checks it for
     * the same reason as adapterCity.
     */
    private DesignationAdapter adapterDes;

    public RecyclerView.Adapter adapterDept;

    /**
     * Clicks on these fields open the two prompts, and the prompts' submit buttons write the
     * chosen value into them. The search button reads both texts.
     */
    private EditText autoCompleteTextCity, autoCompleteTextDes;

    public Button button;

    public View headerView;

    private Toolbar toolbar;

    private FrameLayout containerFl;

    private RelativeLayout containerRl;

    public ActionBar actionBar;

    private DrawerLayout drawer;

    public NavigationView navView;

    private ActionBarDrawerToggle toggle;

    /**
     * Each of the three is set to the queue that MySingleton returns for the context it is given.
     */
    public RequestQueue requestQueueDes, requestQueueDept, requestQueueCity;

    public JsonArrayRequest jsonArrayRequestDes, jsonArrayRequestDept, jsonArrayRequestCity;

    private LinearLayout loginLl;

    private RecyclerView recyclerViewDes, recyclerViewDept, recyclerViewCity;

    /**
     * Holds whichever dialog was built last. The language, city and designation prompts each
     * overwrite it, and their button and key handlers read this field when they fire.
     */
    private AlertDialog create;

    /**
     * Language code being chosen. loadLocal fills it from preferences, the language dialog reloads
     * it, each option click changes it, and Apply passes it to setLocale.
     */
    private String strLanguage;

    /**
     * Returns the cities whose name begins with the query, case-insensitively, in list order. Both
     * sides are lowercased with the default locale, so "Pu" keeps "Pune" but not "Sipur". An empty
     * query matches every entry, which restores the full list when the search box is cleared. The
     * input list itself is not changed.
     */
    private List<CityPojo> filterCity(List<CityPojo> pl, String query) {
        query = query.toLowerCase();

        final List<CityPojo> filteredModelList = new ArrayList<>();

        for (CityPojo model : pl) {
            final String text = model.getName().toLowerCase();
            if (text.startsWith(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    /**
     * Uses the same prefix rule as filterCity, applied to designation names. For example, "dev"
     * keeps "Developer" but not "Web Developer".
     */
    private List<DesignationPojo> filterDes(List<DesignationPojo> pl, String query) {
        query = query.toLowerCase();

        final List<DesignationPojo> filteredModelList = new ArrayList<>();

        for (DesignationPojo model : pl) {
            final String text = model.getDesignation_name().toLowerCase();
            if (text.startsWith(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    /**
     * Rebuilds the department list from a response array and, when it holds at least one entry,
     * attaches a fresh CategoryAdapter to the grid. An empty array leaves the grid with whatever
     * adapter it had before.
     */
    private void jsonParseDataAfterWebcallDepartment(JSONArray array) {
        departmentPojoList.clear();

        for (int i = 0; i < array.length(); i++) {

            DepartmentPojo gsonPojo = new DepartmentPojo();
            JSONObject json = null;
            // A missing field throws here. The entry is still added below, with only the fields
            // that were set before the failure.
            try {
                json = array.getJSONObject(i);

                gsonPojo.setDep_id(json.getString("dep_id"));
                gsonPojo.setDep_name(json.getString("dep_name"));
                gsonPojo.setDesig_id(json.getString("desig_id"));
                gsonPojo.setDesignation_name(json.getString("designation_name"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            departmentPojoList.add(gsonPojo);
        }

        if (!departmentPojoList.isEmpty()) {
            // A new adapter per response replaces the earlier one, so the grid shows the latest
            // list.
            adapterDept = new CategoryAdapter(departmentPojoList, getApplicationContext());
            adapterDept.notifyDataSetChanged();

            recyclerViewDept.setAdapter(adapterDept);
        }

    }

    /**
     * The request goes to the app's one queue. The response handler fills the department grid,
     * and a failure shows the error text in a toast.
     */
    private void loadDepartment() {
        // Volley delivers both callbacks on the main thread, so the parse method can set the
        // grid's adapter and the error handler can show a toast directly.
        jsonArrayRequestDept = new JsonArrayRequest(Constant.LIST_DEPARTMENT_URL,
                array -> jsonParseDataAfterWebcallDepartment(array), error -> {
            error.printStackTrace();
            Toast.makeText(this, "" + error.toString(), Toast.LENGTH_SHORT).show();
        });

        requestQueueDept = MySingleton.getInstance(getApplicationContext()).getRequestQueue();

        requestQueueDept.add(jsonArrayRequestDept);
    }

    /**
     * Applies a language code and saves it. Locale.setDefault changes the default locale used by
     * the filters' toLowerCase and other locale-sensitive calls. Updating the base context's
     * resources makes later string and layout lookups use the new language. The code is stored
     * under "My_Lang" in the "Language" preferences file, which loadLocal reads on the next
     * creation. apply writes the change asynchronously.
     */
    private void setLocale(String lang) {

        Locale myLocale = new Locale(lang);

        Locale.setDefault(myLocale);

        Configuration configuration = new Configuration();

        configuration.locale = myLocale;

        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());

        SharedPreferences.Editor editor = getSharedPreferences("Language", Context.MODE_PRIVATE).edit();

        editor.putString("My_Lang", lang);

        editor.apply();
    }

    /**
     * Builds a three-choice language dialog whose options behave like radio buttons. Nothing is
     * saved until Apply, while Cancel and Back only close the dialog.
     */
    private void showChangeLanguagePrompt(Context context) {
        View promptView = LayoutInflater.from(context).inflate(R.layout.dialog_switch_language, null);

        AlertDialog.Builder alertDialogBldr = new AlertDialog.Builder(context);

        alertDialogBldr.setView(promptView);

        CheckedTextView textEng = promptView.findViewById(R.id.textEnglish);

        CheckedTextView textHin = promptView.findViewById(R.id.textHindi);

        CheckedTextView textGuj = promptView.findViewById(R.id.textGujarati);

        // Any stored code other than "hi" or "gu" shows English as checked, matching the "en"
        // fallback in loadLocal. A choice left by Cancel or Back gives way to the applied one.
        strLanguage = getSharedPreferences("Language", MODE_PRIVATE).getString("My_Lang", "en");
        switch (strLanguage) {
            case "en":
                textEng.setChecked(true);
                textHin.setChecked(false);
                textGuj.setChecked(false);
                break;
            case "hi":
                textHin.setChecked(true);
                textEng.setChecked(false);
                textGuj.setChecked(false);
                break;
            case "gu":
                textGuj.setChecked(true);
                textEng.setChecked(false);
                textHin.setChecked(false);
                break;
            default:
                textEng.setChecked(true);
                textHin.setChecked(false);
                textGuj.setChecked(false);
                break;
        }

        Button btnSubmit = promptView.findViewById(R.id.apply);

        Button btnCancel = promptView.findViewById(R.id.cancel);

        // Touches outside the dialog do not close it, and neither does Back on its own. Only
        // Cancel, Apply and the key listener below close it.
        alertDialogBldr.setCancelable(false);

        create = alertDialogBldr.create();

        btnCancel.setOnClickListener(v -> create.cancel());

        create.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                create.dismiss();
            }
            // No key event is consumed here. Back is still passed on to the dialog after the
            // dismiss above.
            return false;
        });

        // Each option checks itself and clears the other two only when it was not already checked.
        // This keeps exactly one option checked, with strLanguage following it.
        textEng.setOnClickListener(v -> {
            if (!textEng.isChecked()) {
                textEng.setChecked(true);
                textHin.setChecked(false);
                textGuj.setChecked(false);
                strLanguage = "en";
            }
        });

        textHin.setOnClickListener(v -> {
            if (!textHin.isChecked()) {
                textHin.setChecked(true);
                textEng.setChecked(false);
                textGuj.setChecked(false);
                strLanguage = "hi";
            }
        });

        textGuj.setOnClickListener(v -> {
            if (!textGuj.isChecked()) {
                textGuj.setChecked(true);
                textEng.setChecked(false);
                textHin.setChecked(false);
                strLanguage = "gu";
            }
        });

        btnSubmit.setOnClickListener(v -> {
            setLocale(strLanguage);
            // recreate() rebuilds the activity, and onCreate then reads the language just saved by
            // setLocale. That is what makes the new strings appear.
            recreate();
            create.dismiss();
        });
        create.show();
    }

    /**
     * Opens a searchable city list. When online, the list stays hidden while the request runs and
     * is shown only if the response has entries. When offline, only a toast appears and the dialog
     * opens with nothing to pick. The request is asynchronous, so its handler can run after
     * create.show() at the end.
     */
    private void showSelectCityPrompt(Context context) {

        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_search_list, null);

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);

        mBuilder.setView(mView);

        SearchView autoCompleteTextView = mView.findViewById(R.id.searchEt);

        autoCompleteTextView.setQueryHint("Search City");

        // Expands the search view at once so the text box is visible. clearFocus then keeps it
        // from starting focused.
        autoCompleteTextView.onActionViewExpanded();

        autoCompleteTextView.clearFocus();

        recyclerViewCity = mView.findViewById(R.id.search_list);

        recyclerViewCity.setHasFixedSize(true);

        recyclerViewCity.setNestedScrollingEnabled(false);

        recyclerViewCity.setLayoutManager(new LinearLayoutManager(this));

        Button btnSubmitList = mView.findViewById(R.id.submit_search);

        Button btnCancel = mView.findViewById(R.id.cancel);

        create = mBuilder.create();

        if (new ExtraOperations().haveNetworkConnection(this)) {
            recyclerViewCity.setVisibility(View.GONE);

            // Each opening fetches the full list again. cityPojoList is cleared first, so repeated
            // openings do not duplicate entries.
            jsonArrayRequestCity = new JsonArrayRequest(Constant.LIST_CITY_URL, array -> {

                cityPojoList.clear();

                for (int i = 0; i < array.length(); i++) {

                    CityPojo gsonPojo = new CityPojo();
                    JSONObject json = null;
                    try {
                        // A missing field throws here. The city is still added, with only the
                        // fields that were set before the failure.
                        json = array.getJSONObject(i);

                        gsonPojo.setId(json.getString("id"));
                        gsonPojo.setState_id(json.getString("state_id"));
                        gsonPojo.setName(json.getString("name"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    cityPojoList.add(gsonPojo);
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
                // On a request error the list stays hidden and no message is shown.
                error.printStackTrace();
                recyclerViewCity.setVisibility(View.GONE);
            });

            requestQueueCity = MySingleton.getInstance(this).getRequestQueue();

            requestQueueCity.add(jsonArrayRequestCity);

        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }

        autoCompleteTextView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // On submit, an expanded view drops focus but stays expanded. Returning false lets
                // SearchView run its default submit handling.
                if (!autoCompleteTextView.isIconified()) {
                    autoCompleteTextView.setFocusable(false);
                    autoCompleteTextView.setIconified(false);
                    autoCompleteTextView.clearFocus();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters from the full cityPojoList rather than from what the adapter shows, so
                // deleting characters brings entries back. For example, typing "pu" and then
                // erasing to "p" filters the whole list both times.
                List<CityPojo> filteredModelList = filterCity(cityPojoList, newText);

                // The adapter only exists once the city list has loaded
                if (adapterCity != null) {
                    adapterCity.setFilterCity(filteredModelList);
                }
                return true;
            }
        });

        // CityListAdapter.strRegCity is a static string set outside this method, and its first two
        // characters are dropped before it goes into the city field. A value shorter than two
        // characters throws, and the exception is caught. In that case the field, the list and the
        // static value are left as they were, and the dialog still closes.
        btnSubmitList.setOnClickListener(v -> {
            try {
                autoCompleteTextCity.setText(CityListAdapter.strRegCity.substring(2));
                cityPojoList.clear();
                // Resetting the static value means the next prompt starts with no choice.
                CityListAdapter.strRegCity = "";
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            create.dismiss();
        });

        // Discards the loaded list and any chosen city without touching the city field.
        btnCancel.setOnClickListener(v -> {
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
     * Reads the saved language code, defaulting to "en" when none is stored, and applies it
     * through setLocale, which also writes it back.
     */
    public void loadLocal() {
        SharedPreferences preferences = getSharedPreferences("Language", MODE_PRIVATE);
        strLanguage = preferences.getString("My_Lang", "en");
        setLocale(strLanguage);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise the default handling pops a fragment page or
        // leaves the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView so the layout and its strings are inflated in the saved
        // language.
        loadLocal();

        setContentView(R.layout.activity_main);

        // The lists are created here, before any click can open a prompt, so the response handlers
        // and filters find them non-null.
        designationPojoList = new ArrayList<>();
        cityPojoList = new ArrayList<>();
        departmentPojoList = new ArrayList<>();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // containerFl hosts drawer fragments and containerRl holds the home search form and grid.
        // Every visibility change in this class shows one and hides the other.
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

        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);

        toggle.syncState();

        // Switches between the two modes as fragments are added and popped. With a page on the
        // stack, the toolbar shows an up arrow that acts as Back. When the stack empties, the home
        // layout, the app title and the drawer icon return, and the icon opens the drawer.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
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
                toolbar.setNavigationOnClickListener(v -> drawer.openDrawer(GravityCompat.START));
            }
        });

        autoCompleteTextDes = findViewById(R.id.autocompletetextdes);

        autoCompleteTextCity = findViewById(R.id.autocompletetextcity);

        button = findViewById(R.id.button);

        headerView = navView.getHeaderView(0);
        loginLl = headerView.findViewById(R.id.loginLl);
        // The header's login row opens LoginActivity and closes the drawer.
        loginLl.setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            drawer.closeDrawer(GravityCompat.START);
        });

        autoCompleteTextDes.setOnClickListener(v -> showDesignationPrompt(this));

        autoCompleteTextCity.setOnClickListener(v -> showSelectCityPrompt(this));

        // The extras carry the trimmed field text under "CAT" and "CITY". A field that was never
        // filled sends an empty string.
        button.setOnClickListener(v -> {
            Intent intent = new Intent(this, JobSearchActivity.class);
            intent.putExtra("CAT", autoCompleteTextDes.getText().toString().trim());
            intent.putExtra("CITY", autoCompleteTextCity.getText().toString().trim());
            startActivity(intent);
        });

        navView.setNavigationItemSelectedListener(this);

        recyclerViewDept = findViewById(R.id.recyclerViewDept);
        recyclerViewDept.setHasFixedSize(true);
        // Lays departments out in two columns.
        recyclerViewDept.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));

        // Departments are requested only from here. A start without a connection leaves the grid
        // empty until the activity is created again.
        if (new ExtraOperations().haveNetworkConnection(getApplicationContext())) {
            loadDepartment();
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main_action, menu);
        return true;
    }

    /**
     * Handles drawer choices. Page items put a fragment in the container, and the back-stack
     * listener then makes that container visible. The share and promote items start other apps.
     * Every choice closes the drawer, sets the toolbar title to the item's title and returns true,
     * so the item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        int id = menuItem.getItemId();

        Fragment fragment;

        // With a null name and POP_BACK_STACK_INCLUSIVE, every back stack entry is popped. Each
        // drawer choice therefore starts from an empty stack, and the page added below is the
        // only entry. Back then returns straight to the home layout.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        switch (id) {
            case R.id.nav_about_us:
                fragment = new AboutUsFragment();
                getSupportFragmentManager().beginTransaction().addToBackStack(null)
                        .replace(R.id.container, fragment).commit();
                break;

            case R.id.nav_emails:
                fragment = new ContactUsFragment();
                getSupportFragmentManager().beginTransaction().addToBackStack(null)
                        .replace(R.id.container, fragment).commit();
                break;

            case R.id.nav_faq:
                fragment = new FAQFragment();
                getSupportFragmentManager().beginTransaction().addToBackStack(null)
                        .replace(R.id.container, fragment).commit();
                break;

            case R.id.nav_privacy:
                fragment = new PrivacyPolicyFragment();
                getSupportFragmentManager().beginTransaction().addToBackStack(null)
                        .replace(R.id.container, fragment).commit();
                break;

            case R.id.nav_term:
                fragment = new TermsConditionFragment();
                getSupportFragmentManager().beginTransaction().addToBackStack(null)
                        .replace(R.id.container, fragment).commit();
                break;

            case R.id.nav_shareus:
                // Sends a plain-text store link for this package through the system chooser, which
                // lets the user pick the app that shares it.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String shareMessage = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Let me recommend you this application");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Choose App To Share Link"));
                break;

            case R.id.nav_promoteus:
                Uri uri;
                // The store app's scheme is tried first. If no app can open it, startActivity
                // throws ActivityNotFoundException and the web page for the same package is opened
                // instead.
                try {
                    uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException anf) {
                    uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
        }

        drawer.closeDrawer(GravityCompat.START);

        toolbar.setTitle(menuItem.getTitle());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the change-language item is handled here. Every item, including that one, is still
        // passed to the superclass.
        if (id == R.id.nav_change_langauge) {
            showChangeLanguagePrompt(this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Counterpart of showSelectCityPrompt for designations, with the same loading, filtering,
     * submit and cancel rules. The chosen value goes into the designation field.
     */
    public void showDesignationPrompt(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_search_list, null);

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);

        mBuilder.setView(mView);

        SearchView autoCompleteTextView = mView.findViewById(R.id.searchEt);

        autoCompleteTextView.setQueryHint("Search Designation");

        autoCompleteTextView.onActionViewExpanded();

        autoCompleteTextView.clearFocus();

        recyclerViewDes = mView.findViewById(R.id.search_list);

        recyclerViewDes.setHasFixedSize(true);

        recyclerViewDes.setNestedScrollingEnabled(false);

        recyclerViewDes.setLayoutManager(new LinearLayoutManager(this));

        Button btnSubmitList = mView.findViewById(R.id.submit_search);

        Button btnCancel = mView.findViewById(R.id.cancel);

        create = mBuilder.create();

        if (new ExtraOperations().haveNetworkConnection(this)) {
            recyclerViewDes.setVisibility(View.GONE);

            // Each opening refetches the whole list. designationPojoList is cleared first, so
            // entries are not duplicated.
            jsonArrayRequestDes = new JsonArrayRequest(Constant.LIST_DESIGNATION_URL, array -> {
                designationPojoList.clear();

                for (int i = 0; i < array.length(); i++) {

                    DesignationPojo gsonPojo = new DesignationPojo();
                    JSONObject json = null;
                    try {
                        // A missing field throws here. The designation is still added, with only
                        // the fields that were set before the failure.
                        json = array.getJSONObject(i);

                        gsonPojo.setDesig_id(json.getString("desig_id"));
                        gsonPojo.setDep_id(json.getString("dep_id"));
                        gsonPojo.setDesignation_name(json.getString("designation_name"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    designationPojoList.add(gsonPojo);
                }

                if (!designationPojoList.isEmpty()) {
                    adapterDes = new DesignationAdapter(designationPojoList, getApplicationContext());
                    adapterDes.notifyDataSetChanged();

                    recyclerViewDes.setAdapter(adapterDes);

                    recyclerViewDes.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewDes.setVisibility(View.GONE);
                }

            }, error -> {
                // On a request error the list stays hidden and no message is shown.
                error.printStackTrace();
                recyclerViewDes.setVisibility(View.GONE);
            });

            requestQueueDes = MySingleton.getInstance(this).getRequestQueue();

            requestQueueDes.add(jsonArrayRequestDes);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }

        autoCompleteTextView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (!autoCompleteTextView.isIconified()) {
                    autoCompleteTextView.setFocusable(false);
                    autoCompleteTextView.setIconified(false);
                    autoCompleteTextView.clearFocus();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Filters from the full designationPojoList, so shortening the query brings
                // entries back.
                List<DesignationPojo> filteredModelList = filterDes(designationPojoList, newText);

                // The adapter only exists once the designation list has loaded
                if (adapterDes != null) {
                    adapterDes.setFilterDes(filteredModelList);
                }
                return true;
            }
        });

        // DesignationAdapter.strRegDes loses its first two characters before it fills the
        // designation field. A value shorter than two characters throws, and the exception is
        // caught. The field, the list and the static value then stay unchanged, and the dialog
        // still closes.
        btnSubmitList.setOnClickListener(v -> {
            try {
                autoCompleteTextDes.setText(DesignationAdapter.strRegDes.substring(2));
                designationPojoList.clear();
                DesignationAdapter.strRegDes = "";
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            create.dismiss();
        });

        // Discards the loaded list and any chosen designation, leaving the designation field as it
        // was.
        btnCancel.setOnClickListener(v -> {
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
}
