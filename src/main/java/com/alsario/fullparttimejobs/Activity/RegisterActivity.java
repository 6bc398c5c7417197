/*
 * Drives the job-seeker sign-up screen. It collects form fields, fills the designation, state and
 * city fields from server-loaded searchable list dialogs, and takes gender and birthday from local
 * pickers. The three list dialogs follow one pattern: fetch a JSON array through the shared Volley
 * queue, rebuild a list field, attach a new adapter, and filter that adapter as the user types. On
 * apply, the field text is taken from a static string on the adapter class. Submitting first
 * snapshots every field into String members, then runs the validators in a fixed order. Only then
 * does it POST to the register endpoint and, on success, replace the task with the login screen.
 */
package com.alsario.fullparttimejobs.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.alsario.fullparttimejobs.Adapter.CityListAdapter;
import com.alsario.fullparttimejobs.Adapter.DesignationAdapter;
import com.alsario.fullparttimejobs.Adapter.StateListAdapter;
import com.alsario.fullparttimejobs.Model.CityPojo;
import com.alsario.fullparttimejobs.Model.DesignationPojo;
import com.alsario.fullparttimejobs.Model.StatePojo;
import com.alsario.fullparttimejobs.R;
import com.alsario.fullparttimejobs.Utility.DatePickerFragment;
import com.alsario.fullparttimejobs.Utility.ExtraOperations;
import com.alsario.fullparttimejobs.Utility.MySingleton;
import com.alsario.fullparttimejobs.common.Constant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pojo lists are created once in onCreate and reused by every dialog opening. Each successful
 * fetch clears its list before refilling it, so reopening a dialog never doubles the entries.
 */
public class RegisterActivity extends AppCompatActivity {
    private ArrayList<DesignationPojo> designationPojoList;
    public JsonArrayRequest jsonArrayRequestDes;
    public RequestQueue requestQueueDes;
    private DesignationAdapter adapterDes;
    private RecyclerView recyclerViewDes;
    /**
     * Form inputs. Birthday, gender, designation, state and city are filled by the pickers and
     * dialogs below, and their click listeners are set in onCreate.
     */
    private EditText firstNameEtdTxt,
            lastNameEtdTxt,
            emailEt,
            phoneEt,
            passwordEt,
            birthdayEt,
            cityEt,
            stateEt,
            genderEt,
            designationEt;

    public Button redirectNow,
            uploadResume,
            proceedNext;

    /**
     * Snapshot of the form taken at the start of submitData. Apart from validateEmail, the
     * validators read these copies and not the views, so they must run after the snapshot.
     */
    private String firstNameEtdStr,
            lastNameEtdStr,
            emailSt,
            phoneSt,
            passwordSt,
            birthdaySt,
            genderSt,
            designationSt,
            stateSt,
            citySt;

    private ArrayList<CityPojo> cityPojoList;
    private CityListAdapter adapterCity;
    private RecyclerView recyclerViewCity;
    public JsonArrayRequest jsonArrayRequestCity;
    public RequestQueue requestQueueCity;
    /**
     * Shared by every prompt, and each prompt overwrites it when it builds its dialog. Button and
     * key listeners read the field when triggered, so they act on whichever dialog was built last.
     */
    private AlertDialog create;

    private ArrayList<StatePojo> statePojoList;
    private StateListAdapter adapterState;
    private RecyclerView recyclerViewState;
    public JsonArrayRequest jsonArrayRequestState;
    public RequestQueue requestQueueState;

    /**
     * Case-insensitive prefix match on the city name. For example, query "ab" keeps "Abc" and
     * "ABD" but not "Cab", and an empty query keeps every entry because every string starts with
     * "". The input list is not changed; a new list is returned.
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
     * Same prefix rule as filterCity, applied to the designation name.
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
     * Receives the date picked in DatePickerFragment and writes it both to birthdaySt and to the
     * visible field. submitData later re-reads the field, so the text shown is what gets sent.
     */
    DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months are zero-based, so 1 is added: monthOfYear 0 becomes month 1. No
            // part is zero-padded, so the result has the form year-1-5 and not year-01-05.
            birthdaySt = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            birthdayEt.setText(birthdaySt);
        }
    };

    /**
     * Opens the picker preset to today's date. The year, month and day go in through fragment
     * arguments, and ondate is registered as the callback that handles the result.
     */
    private void showDatePicker() {
        DatePickerFragment date = new DatePickerFragment();

        Calendar calendar = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", calendar.get(Calendar.YEAR));
        args.putInt("month", calendar.get(Calendar.MONTH));
        args.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        date.setCallBack(ondate);
        date.show(getSupportFragmentManager(), "Date Picker");
    }

    /**
     * Builds the city search dialog and starts the city fetch before the dialog is shown. The list
     * stays hidden until a non-empty response arrives. Typing filters whatever has loaded so far,
     * and apply copies the adapter's accumulated selection into cityEt.
     */
    private void showSelectCityPrompt(Context activityContext) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(activityContext);
        View mView = layoutInflaterAndroid.inflate(R.layout.dialog_search_list, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);

        alertDialogBuilder.setView(mView);

        SearchView searchView = mView.findViewById(R.id.searchEt);
        searchView.setQueryHint("Search Location");
        searchView.onActionViewExpanded();
        searchView.clearFocus();

        recyclerViewCity = mView.findViewById(R.id.search_list);
        recyclerViewCity.setHasFixedSize(true);
        recyclerViewCity.setNestedScrollingEnabled(false);

        recyclerViewCity.setLayoutManager(new LinearLayoutManager(RegisterActivity.this));

        Button apply = mView.findViewById(R.id.submit_search);
        Button cancel = mView.findViewById(R.id.cancel);

        // Created before the request is queued, so the response and button listeners can refer to
        // it.
        create = alertDialogBuilder.create();

        if (new ExtraOperations().haveNetworkConnection(this)) {
            // Hidden while loading, so the list from an earlier opening is not shown. It stays
            // hidden on an empty response or a network error.
            recyclerViewCity.setVisibility(View.GONE);

            // Each array entry becomes one CityPojo. If reading a key throws, the pojo is still
            // added with only the fields set before the failure.
            jsonArrayRequestCity = new JsonArrayRequest(Constant.LIST_CITY_URL, response -> {
                // Cleared first because the list field outlives the dialog; without this, every
                // reopening would append a second copy.
                cityPojoList.clear();
                for (int parentPoint = 0; parentPoint < response.length(); parentPoint++) {
                    final CityPojo info = new CityPojo();
                    try {
                        JSONObject object = response.getJSONObject(parentPoint);

                        info.setId(object.getString("id"));
                        info.setState_id(object.getString("state_id"));
                        info.setName(object.getString("name"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    cityPojoList.add(info);
                }
                if (!cityPojoList.isEmpty()) {

                    // A new adapter is made per response and bound to the freshly filled list. The
                    // search listener uses this adapter field.
                    adapterCity = new CityListAdapter(cityPojoList, getApplicationContext());
                    adapterCity.notifyDataSetChanged();
                    recyclerViewCity.setAdapter(adapterCity);
                    recyclerViewCity.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewCity.setVisibility(View.GONE);
                }

            }, error -> {error.printStackTrace();recyclerViewCity.setVisibility(View.GONE);});
            // The request goes onto the app-wide queue from MySingleton, and its callbacks arrive
            // after create.show() has already run.
            requestQueueCity = MySingleton.getInstance(this).getRequestQueue();
            requestQueueCity.add(jsonArrayRequestCity);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
        // Filtering reads adapterCity, which stays null until the first response (or keeps a
        // previous dialog's adapter). The null check lets typing before data arrives do nothing.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                if (!searchView.isIconified()) {
                    searchView.setFocusable(false);
                    searchView.setIconified(false);
                    searchView.clearFocus();
                }
                // Returning false lets SearchView carry on with its default submit handling after
                // focus is dropped.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Always filters the full cityPojoList, not the previous result, so deleting
                // characters widens the matches again.
                List<CityPojo> filterModel = filterCity(cityPojoList, s);
                if (adapterCity != null) {
                    adapterCity.setFilterCity(filterModel);
                }
                return true;
            }
        });

        apply.setOnClickListener(v -> {
            try {
                // Drops the first two characters of the adapter's static selection string. If that
                // string is shorter than two characters, for example empty when nothing was
                // picked, substring throws, the catch leaves cityEt and the list untouched, and
                // the dialog still closes.
                cityEt.setText(CityListAdapter.strRegCity.substring(2));
                cityPojoList.clear();
                // The static selection lives on the adapter class and outlives the dialog, so it
                // is reset here to stop the next opening from starting with this choice.
                CityListAdapter.strRegCity = "";
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            create.dismiss();
        });

        // Cancelling throws away both the loaded cities and any partial selection, so the next
        // opening starts from a fresh fetch. cityEt keeps whatever value it already had.
        cancel.setOnClickListener(view1 -> {
            cityPojoList.clear();
            CityListAdapter.strRegCity = "";
            recyclerViewCity.invalidate();
            create.dismiss();
        });
        create.show();
    }

    /**
     * Two-option gender dialog. Tapping an option writes its text straight into genderEt, so apply
     * only closes the dialog, and cancel does not undo a choice already made.
     */
    @SuppressLint("SetTextI18n")
    private void showSelectGenderPrompt(Context activityContext) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(activityContext);
        View mView = layoutInflaterAndroid.inflate(R.layout.dialog_select_gender, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);

        alertDialogBuilder.setView(mView);

        CheckedTextView textMale = mView.findViewById(R.id.textMale);
        CheckedTextView textFemale = mView.findViewById(R.id.textFemale);

        Button apply = mView.findViewById(R.id.apply);
        Button cancel = mView.findViewById(R.id.cancel);

        // With cancelable off, neither an outside touch nor back closes the dialog by default. The
        // key listener below puts back handling in place.
        alertDialogBuilder.setCancelable(false);

        create = alertDialogBuilder.create();

        cancel.setOnClickListener(view1 -> create.cancel());

        // Back dismisses the dialog by hand. Returning false leaves the key event unconsumed.
        create.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                create.dismiss();
            }
            return false;
        });

        // Acts only when this option is not already checked, so tapping a chosen option again
        // changes nothing. The other option is unchecked to keep exactly one marked.
        textMale.setOnClickListener(view1 -> {
            if (!textMale.isChecked()) {
                textMale.setChecked(true);
                textFemale.setChecked(false);
                genderEt.setText("Male");
            }
        });

        textFemale.setOnClickListener(view1 -> {
            if (!textFemale.isChecked()) {
                textFemale.setChecked(true);
                textMale.setChecked(false);
                genderEt.setText("Female");
            }
        });

        apply.setOnClickListener(view1 -> create.dismiss());
        create.show();
    }

    /**
     * Same load-and-show flow as the city dialog, but with no search listener and no cancel
     * handler. The request adds a fixed country_id parameter to the state list URL.
     */
    private void showSelectStatePrompt(Context activityContext) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(activityContext);
        View mView = layoutInflaterAndroid.inflate(R.layout.dialog_search_list, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);

        alertDialogBuilder.setView(mView);

        recyclerViewState = mView.findViewById(R.id.search_list);
        recyclerViewState.setHasFixedSize(true);
        recyclerViewState.setNestedScrollingEnabled(false);

        recyclerViewState.setLayoutManager(new LinearLayoutManager(RegisterActivity.this));

        Button apply = mView.findViewById(R.id.submit_search);

        create = alertDialogBuilder.create();

        if (new ExtraOperations().haveNetworkConnection(this)) {
            recyclerViewState.setVisibility(View.GONE);

            jsonArrayRequestState = new JsonArrayRequest(Constant.LIST_STATE_URL + "&country_id=101", response -> {
                // Cleared before refilling, for the same reason as the city list.
                statePojoList.clear();
                for (int parentPoint = 0; parentPoint < response.length(); parentPoint++) {
                    final StatePojo info = new StatePojo();
                    try {
                        JSONObject object = response.getJSONObject(parentPoint);

                        info.setId(object.getString("id"));
                        info.setCountry_id(object.getString("country_id"));
                        info.setName(object.getString("name"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Added even when parsing threw, so an entry may be only partly filled.
                    statePojoList.add(info);
                }
                if (!statePojoList.isEmpty()) {

                    adapterState = new StateListAdapter(statePojoList, getApplicationContext());
                    adapterState.notifyDataSetChanged();
                    recyclerViewState.setAdapter(adapterState);
                    recyclerViewState.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewState.setVisibility(View.GONE);

                }

            }, error -> {error.printStackTrace();recyclerViewState.setVisibility(View.GONE);});
            requestQueueState = MySingleton.getInstance(this).getRequestQueue();
            requestQueueState.add(jsonArrayRequestState);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }

        apply.setOnClickListener(v -> {
            try {
                // Drops the first two characters of the static state selection. Too short a string
                // throws, the field is left as it was, and the dialog still closes. Unlike city
                // and designation, the state list is not cleared here.
                stateEt.setText(StateListAdapter.strRegState.substring(2));
                StateListAdapter.strRegState = "";
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            create.dismiss();
        });
        create.show();
    }


    /**
     * Delegates to the platform e-mail pattern. The pattern matches the whole string, so
     * surrounding spaces make it fail.
     */
    public boolean isValidEmail(String target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Wires the form. The pojo lists are created before any listener can open a dialog, because
     * the dialogs clear and fill these same instances.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        designationPojoList = new ArrayList<>();
        statePojoList = new ArrayList<>();
        cityPojoList = new ArrayList<>();

        firstNameEtdTxt = findViewById(R.id.first_name_etd_txt);
        lastNameEtdTxt = findViewById(R.id.last_name_etd_txt);
        emailEt = findViewById(R.id.emailEt);
        phoneEt = findViewById(R.id.phoneEt);
        passwordEt = findViewById(R.id.passwordEt);
        birthdayEt = findViewById(R.id.birthday);
        genderEt = findViewById(R.id.genderEt);
        designationEt = findViewById(R.id.designationEt);
        stateEt = findViewById(R.id.stateEt);
        cityEt = findViewById(R.id.cityEt);


        redirectNow = findViewById(R.id.redirect_now);
        // Opens a fixed web address in whatever app handles ACTION_VIEW for it.
        redirectNow.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://employer-portal.example/onlinejobs/employer/"))));

        uploadResume = findViewById(R.id.upload_resume);
        uploadResume.setOnClickListener(v -> {

        });

        proceedNext = findViewById(R.id.proceed_next);
        // All validation and sending goes through submitData.
        proceedNext.setOnClickListener(v -> submitData());

        birthdayEt.setOnClickListener(view -> showDatePicker());

        designationEt.setOnClickListener(view -> showDesignationPrompt(this));

        genderEt.setOnClickListener(view -> showSelectGenderPrompt(this));

        stateEt.setOnClickListener(view -> showSelectStatePrompt(this));

        cityEt.setOnClickListener(view -> showSelectCityPrompt(this));
    }

    /**
     * Designation search dialog. It mirrors the city dialog step for step, using
     * designationPojoList, adapterDes and the static DesignationAdapter.strRegDes.
     */
    public void showDesignationPrompt(Context activityContext) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(activityContext);
        View mView = layoutInflaterAndroid.inflate(R.layout.dialog_search_list, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);

        alertDialogBuilder.setView(mView);

        SearchView searchView = mView.findViewById(R.id.searchEt);
        searchView.setQueryHint("Search Designation");
        searchView.onActionViewExpanded();
        searchView.clearFocus();

        recyclerViewDes = mView.findViewById(R.id.search_list);
        recyclerViewDes.setHasFixedSize(true);
        recyclerViewDes.setNestedScrollingEnabled(false);

        recyclerViewDes.setLayoutManager(new LinearLayoutManager(RegisterActivity.this));

        Button apply = mView.findViewById(R.id.submit_search);
        Button cancel = mView.findViewById(R.id.cancel);

        create = alertDialogBuilder.create();

        if (new ExtraOperations().haveNetworkConnection(this)) {
            recyclerViewDes.setVisibility(View.GONE);
            // Each entry is read from desig_id, dep_id and designation_name. A parse failure still
            // adds a partly filled pojo, as in the city dialog.
            jsonArrayRequestDes = new JsonArrayRequest(Constant.LIST_DESIGNATION_URL, response -> {
                designationPojoList.clear();
                for (int parentPoint = 0; parentPoint < response.length(); parentPoint++) {
                    final DesignationPojo info = new DesignationPojo();
                    try {
                        JSONObject object = response.getJSONObject(parentPoint);

                        info.setDesig_id(object.getString("desig_id"));
                        info.setDep_id(object.getString("dep_id"));
                        info.setDesignation_name(object.getString("designation_name"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    designationPojoList.add(info);
                }
                if (!designationPojoList.isEmpty()) {

                    adapterDes = new DesignationAdapter(designationPojoList, getApplicationContext());
                    adapterDes.notifyDataSetChanged();
                    recyclerViewDes.setAdapter(adapterDes);
                    recyclerViewDes.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewDes.setVisibility(View.GONE);
                }

            }, error -> {error.printStackTrace();recyclerViewDes.setVisibility(View.GONE);});
            requestQueueDes = MySingleton.getInstance(this).getRequestQueue();
            requestQueueDes.add(jsonArrayRequestDes);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                if (!searchView.isIconified()) {
                    searchView.setFocusable(false);
                    searchView.setIconified(false);
                    searchView.clearFocus();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters the full loaded list on every keystroke. The adapter null check covers
                // typing before the first response.
                List<DesignationPojo> filterModel = filterDes(designationPojoList, s);
                if (adapterDes != null) {
                    adapterDes.setFilterDes(filterModel);
                }
                return true;
            }
        });

        apply.setOnClickListener(v -> {
            try {
                // Drops the first two characters of the accumulated selection. Too short a string
                // throws, the field is left unchanged, and the dialog still closes.
                designationEt.setText(DesignationAdapter.strRegDes.substring(2));
                designationPojoList.clear();
                DesignationAdapter.strRegDes = "";
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            create.dismiss();
        });

        // Discards the loaded list and the static selection, so the next opening refetches and
        // starts with nothing picked.
        cancel.setOnClickListener(view1 -> {
            designationPojoList.clear();
            DesignationAdapter.strRegDes = "";
            recyclerViewDes.invalidate();
            create.dismiss();
        });
        create.show();
    }

    /**
     * Snapshots every field, validates, and posts the registration. The validators short-circuit
     * in a fixed order, so only the first failing field gets its error mark on a given tap.
     */
    public void submitData() {

        // Must come before any validator: the validators below read these String copies, not the
        // views.
        firstNameEtdStr = firstNameEtdTxt.getText().toString();
        lastNameEtdStr = lastNameEtdTxt.getText().toString();
        emailSt = emailEt.getText().toString();
        phoneSt = phoneEt.getText().toString();
        passwordSt = passwordEt.getText().toString();
        birthdaySt = birthdayEt.getText().toString();
        genderSt = genderEt.getText().toString();
        designationSt = designationEt.getText().toString();
        stateSt = stateEt.getText().toString();
        citySt = cityEt.getText().toString();

        // Because of short-circuit evaluation, validateLastName runs only if the first name
        // passes.
        if (!validateFirstName() || !validateLastName()) {
            return;
        }

        if (!validateEmail()) {
            return;
        }
        if (!validatePassword()) {
            return;
        }
        if (!validateMobileNumber()) {
            return;
        }

        if (!validateBirthday()) {
            return;
        }
        if (!validateGender()) {
            return;
        }
        // validateCity runs only when a designation is present. An empty designation and an empty
        // city therefore show just one error.
        if (!validatePosition() || !validateCity()) {
            return;
        }

        // Checked at submit time. Without a connection only a toast is shown and nothing is
        // queued.
        if (new ExtraOperations().haveNetworkConnection(this)) {
            // Query values are percent-encoded so characters like '&' or '#' stay inside their parameter
            StringRequest submitData = new StringRequest(Request.Method.POST,
                    Constant.REGISTER_URL
                            + "fname=" + Uri.encode(firstNameEtdStr)
                            + "&lname=" + Uri.encode(lastNameEtdStr)
                            + "&email=" + Uri.encode(emailSt)
                            + "&phone=" + Uri.encode(phoneSt)
                            + "&dob=" + Uri.encode(birthdaySt)
                            + "&gender=" + Uri.encode(genderSt)
                            + "&job_category=" + Uri.encode(designationSt)
                            + "&state=" + Uri.encode(stateSt)
                            + "&city=" + Uri.encode(citySt),

                    response -> {
                        try {
                            // The reply is expected to be an object holding a "result" array whose
                            // first element carries success and msg. Any missing key or malformed
                            // body lands in the catch, and no message is shown.
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("result");

                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            String success = jsonObject.getString("success");
                            String MESSAGE = jsonObject.getString("msg");
                            // "0" shows the server message and keeps the user on the form. Any
                            // value other than "0" or "1" does nothing visible.
                            if (success.equals("0")) {
                                Toast.makeText(getApplicationContext(), "" + MESSAGE, Toast.LENGTH_LONG).show();

                            } else if (success.equals("1")) {
                                // NEW_TASK together with CLEAR_TASK clears the existing task
                                // before login starts, so back from login cannot return to this
                                // form.
                                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                                Toast.makeText(getApplicationContext(), "" + MESSAGE, Toast.LENGTH_LONG).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                        error.printStackTrace();
                        Toast.makeText(getApplicationContext(), "" + error.toString(), Toast.LENGTH_SHORT).show();
                    }) {
                // The password is the only value sent as a form body parameter. Every other field
                // is carried in the query string built above.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("password", passwordSt);
                    return params;
                }
            };
            // Queued on the application-context singleton. Its callbacks run later on the main
            // thread and read fields of this activity.
            MySingleton.getInstance(getApplicationContext()).addToRequestque(submitData);
        } else {
            Toast.makeText(RegisterActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * birthdaySt holds the snapshot of the field text, so this passes only after a date has been
     * picked.
     */
    public boolean validateBirthday() {
        if (birthdaySt.isEmpty()) {
            birthdayEt.setError("Select Birthday");
            return false;

        } else {
            return true;
        }
    }

    public boolean validateCity() {
        if (citySt.isEmpty()) {
            cityEt.setError("Select City");
            return false;

        } else {
            return true;
        }
    }

    /**
     * Re-reads the view itself instead of relying on the snapshot, then requires text that is
     * non-empty and matches the platform e-mail pattern.
     */
    public boolean validateEmail() {

        emailSt = emailEt.getText().toString();

        if (emailSt.isEmpty() || !isValidEmail(emailSt)) {
            emailEt.setError("Enter Valid Email Address");
            return false;

        } else {
            return true;
        }
    }

    /**
     * matches() must cover the whole string, and the class allows only ASCII letters. For example,
     * "Anne" passes, while "Anne-Marie", "José" and "Ann " fail. The empty case is caught first so
     * it gets its own message.
     */
    public boolean validateFirstName() {
        if (firstNameEtdStr.isEmpty()) {
            firstNameEtdTxt.setError("Enter First Name");
            return false;
        } else if (!firstNameEtdStr.matches("[a-zA-Z]*")) {
            firstNameEtdTxt.setError("Enter valid first name");
            return false;
        } else {
            return true;
        }
    }

    public boolean validateGender() {

        if (genderSt.isEmpty()) {
            genderEt.setError("Select Gender");
            return false;

        } else {
            return true;
        }
    }

    public boolean validateLastName() {
        if (lastNameEtdStr.isEmpty()) {
            lastNameEtdTxt.setError("Enter Last Name");
            return false;
        } else if (!lastNameEtdStr.matches("[a-zA-Z]*")) {
            lastNameEtdTxt.setError("Enter valid last name");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Compares only character count. Any 10-character text passes, while 9 or 11 characters fail.
     */
    public boolean validateMobileNumber() {
        if (phoneSt.length() != 10) {
            phoneEt.setError("Mobile Number should be of 10 Digits");
            return false;

        } else {
            return true;
        }
    }

    public boolean validatePassword() {
        if (passwordSt.isEmpty()) {
            passwordEt.setError("Enter Password");
            return false;

        } else {
            return true;
        }
    }

    /**
     * Checks the designation field, which is filled only through the designation dialog.
     */
    public boolean validatePosition() {
        if (designationSt.isEmpty()) {
            designationEt.setError("Select Designation");
            return false;

        } else {
            return true;
        }
    }
}
