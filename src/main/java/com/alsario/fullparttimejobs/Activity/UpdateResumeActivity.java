/*
 * Lets a signed-in candidate view and edit their resume profile. onCreate loads the profile for
 * the session's candidate id from the server, fills the form fields, and wires each field to a
 * picker. The country, state, city, skill, department, designation and preferred-location pickers
 * each fetch a full list, filter it by name prefix as the user types, and copy the adapter's
 * static selection string into the field on submit. Gender, relocation, language and birthday use
 * local dialogs. The save button copies every field into the activity's string fields and sends
 * them as a GET query, which only happens after the profile load has set doneSt. A picked image is
 * sent Base64-encoded in a POST and a picked document as a multipart upload, both keyed by can_id.
 */
package com.alsario.fullparttimejobs.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.alsario.fullparttimejobs.Adapter.CityListAdapter;
import com.alsario.fullparttimejobs.Adapter.CountryListAdapter;
import com.alsario.fullparttimejobs.Adapter.DepartmentAdapter;
import com.alsario.fullparttimejobs.Adapter.DesignationAdapter;
import com.alsario.fullparttimejobs.Adapter.SkillListAdapter;
import com.alsario.fullparttimejobs.Adapter.StateListAdapter;
import com.alsario.fullparttimejobs.Model.CityPojo;
import com.alsario.fullparttimejobs.Model.CountryPojo;
import com.alsario.fullparttimejobs.Model.DepartmentPojo;
import com.alsario.fullparttimejobs.Model.DesignationPojo;
import com.alsario.fullparttimejobs.Model.SkillPojo;
import com.alsario.fullparttimejobs.Model.StatePojo;
import com.alsario.fullparttimejobs.R;
import com.alsario.fullparttimejobs.Session.SessionManager;
import com.alsario.fullparttimejobs.Utility.DatePickerFragment;
import com.alsario.fullparttimejobs.Utility.ExtraOperations;
import com.alsario.fullparttimejobs.Utility.FilePath;
import com.alsario.fullparttimejobs.Utility.MySingleton;
import com.alsario.fullparttimejobs.common.Config;
import com.alsario.fullparttimejobs.common.Constant;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gotev.uploadservice.MultipartUploadRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateResumeActivity extends AppCompatActivity {
    /**
     * Profile values shared by the load in onCreate, the save button and submitProfileUpdateData.
     * After a load they may hold the literal text "null" for fields the server sends as "null".
     * After a save they hold the trimmed text of the form fields.
     */
    public String designation,country, state, city,fname, lname,phone,can_id, pimg,email;
    public String strPassword,strLanguage;
    /**
     * Each queue field is assigned the queue returned by
     * MySingleton.getInstance(this).getRequestQueue() when its dialog opens. The list requests are
     * therefore added to that one queue rather than to a queue of their own.
     */
    public RequestQueue requestQueueCountry,requestQueueState,requestQueueSkill,requestQueueDes,requestQueueDep;
    private RequestQueue requestQueueCity;
    /**
     * A new request object is built every time its dialog opens, so each field only keeps the most
     * recent one.
     */
    public JsonArrayRequest jsonArrayRequestCountry,jsonArrayRequestState,jsonArrayRequestSkill,jsonArrayRequestDes,jsonArrayRequestDep;
    private JsonArrayRequest jsonArrayRequestCity;
    /**
     * Bound to the RecyclerView inside whichever list dialog of that kind was opened last. The
     * city and preferred-location dialogs both use recyclerViewCity.
     */
    private RecyclerView recyclerViewCountry,recyclerViewDep,recyclerViewDes,recyclerViewState,recyclerViewSkill,recyclerViewCity;
    /**
     * Each adapter is created only when a list reply with at least one entry arrives, and stays
     * null until the first such reply. A later reply replaces the earlier adapter.
     */
    private StateListAdapter adapterState;
    private CountryListAdapter adapterCountry;
    private DesignationAdapter adapterDes;
    private DepartmentAdapter adapterDep;
    private CityListAdapter adapterCity;
    private SkillListAdapter adapterSkill;
    /**
     * Many of these fields open a picker dialog when clicked; those listeners are wired at the end
     * of onCreate. The save button reads every one of them back.
     */
    private EditText languageEt,designationEt,cityEt, stateEt,countryEt, zipcodeEt,locationEt,firstNameEt,lastNameEt,genderEt,emailEt,phoneEt,birthdayEt,addressEt,highestQuaEt,completedOnEt,highestQuaUniEt,skillEt,currentPositionEt,currentEmploymentEt,currentExperienceEt,totalExperienceEt,relocateEt,salaryEt,departmentEt;
    /**
     * Holds the dialog currently being built or shown. Every prompt method overwrites it, and the
     * dialogs' button and key listeners call dismiss or cancel through this field, so they act on
     * the most recently created dialog.
     */
    private AlertDialog create;
    private CircleImageView profileImage;
    public String highestQuli,expJobTitle,expCmpnyName,zipCode,gender,resume,address;
    public String willingToRelocation,preferredLocation,expectedSalary,isVerify;
    /**
     * bitmap holds the last picked image. filePath holds the URI of the last picked resume
     * document; the image branch of onActivityResult declares a local of the same name instead.
     */
    public Bitmap bitmap;
    public Uri filePath;
    public Button btnSave,btnUpload,btnView;

    public ImageView captureImage;
    /**
     * Base64 PNG of the last picked image, sent as the pimg parameter of the photo upload. It is
     * null until an image is picked.
     */
    private String profileString = null;
    /**
     * Backing lists for the picker dialogs. They are created once in onCreate, cleared and
     * refilled on each list reply, read by the filter methods and cleared again by the submit and
     * cancel handlers. The city list also backs the preferred-location dialog.
     */
    private ArrayList<CountryPojo> countryPojoList;
    private ArrayList<StatePojo> statePojoList;
    private ArrayList<SkillPojo> skillPojoList;
    private ArrayList<CityPojo> cityPojoList;
    private ArrayList<DesignationPojo> designationPojoList;
    private ArrayList<DepartmentPojo> departmentPojoList;
    public ActionBar actionBar;
    public Toolbar toolbar;
    /**
     * Request codes passed to startActivityForResult. onActivityResult matches them to tell an
     * image pick from a document pick.
     */
    private int PICK_IMAGE_REQUEST = 1;
    private int PICK_PDF_REQUEST = 2;
    private String currentExp,totalExp,department,qualiCmpltOn,highestQualiUniversity,location,languages,skills;
    /**
     * Created in onCreate. It supplies the candidate id and password, and its createLoginSession
     * is called after a successful load and after a successful save.
     */
    private SessionManager session;
    /**
     * Set to "done" by the profile load when at least one returned field is not the text "null".
     * submitProfileUpdateData does nothing unless it holds exactly that value.
     */
    private String doneSt;
    /**
     * Birthday as text: the server value after a load, or the year-month-day string built by
     * ondate after a pick.
     */
    public String dob;
    /**
     * Receives the date chosen in DatePickerFragment. showDatePicker registers it as the
     * fragment's callback.
     */
    DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The picker's month is zero-based, hence the +1. No zero padding is added, so a month
            // index of 2 and a day of 5 produce text ending in "-3-5".
            dob = year+"-"+(month+1)+"-"+dayOfMonth;
            birthdayEt.setText(dob);
        }
    };
    /**
     * Case-insensitive prefix match on city names. It returns a new list and leaves the backing
     * list untouched. An empty query matches every entry, because every string starts with "". The
     * query "spr" keeps "Springfield" but drops "Westspring".
     */
    private List<CityPojo> filterCity(List<CityPojo> pl, String query) {
        // Both the query and each name are lowercased with the default locale, so the startsWith
        // test ignores case.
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
     * Same prefix rule as filterCity, applied to country names.
     */
    private List<CountryPojo> filterCountry(List<CountryPojo> pl, String query) {
        query = query.toLowerCase();

        final List<CountryPojo> filteredModelList = new ArrayList<>();
        for (CountryPojo model : pl) {
            final String text = model.getName().toLowerCase();
            if (text.startsWith(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }
    /**
     * Same prefix rule, matched on the department name.
     */
    private List<DepartmentPojo> filterDep(List<DepartmentPojo> pl, String query) {
        query = query.toLowerCase();

        final List<DepartmentPojo> filteredModelList = new ArrayList<>();
        for (DepartmentPojo model : pl) {
            final String text = model.getDep_name().toLowerCase();
            if (text.startsWith(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    /**
     * Same prefix rule, matched on the designation name.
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
     * Same prefix rule, matched on the skill text.
     */
    private List<SkillPojo> filterSkill(List<SkillPojo> pl, String query) {
        query = query.toLowerCase();

        final List<SkillPojo> filteredModelList = new ArrayList<>();
        for (SkillPojo model : pl) {
            final String text = model.getSkill().toLowerCase();
            if (text.startsWith(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }
    /**
     * Same prefix rule, matched on state names.
     */
    private List<StatePojo> filterState(List<StatePojo> pl, String query) {
        query = query.toLowerCase();

        final List<StatePojo> filteredModelList = new ArrayList<>();
        for (StatePojo model : pl) {
            final String text = model.getName().toLowerCase();
            if (text.startsWith(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }
    /**
     * Request code for the storage permission prompt. onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    private static final int STORAGE_PERMISSION_CODE = 80;

    /**
     * Called from onCreate. It returns at once if read access to external storage is already
     * granted. Otherwise it shows the system prompt, and the answer arrives later in
     * onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
            return;

        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        //And finally ask for the permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);

    }
    /**
     * Only reports the outcome with a toast; nothing else in the activity waits for it. An empty
     * grantResults array, which the system delivers when the prompt is interrupted, is treated as
     * a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                //Displaying a toast
                Toast.makeText(this, "Permission granted now you can read the storage", Toast.LENGTH_LONG).show();
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Multi-choice language dialog that edits strLanguage as a comma-separated list. The initial
     * check marks come from exact matches, so only a single-language value such as "hindi"
     * pre-checks a box; a value like "english, hindi" pre-checks none.
     */
    private void showChangeLanguagePrompt(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogLayout = inflater.inflate(R.layout.dialog_select_language, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);
        CheckedTextView englishTv = dialogLayout.findViewById(R.id.textEnglish);
        CheckedTextView hindiTv = dialogLayout.findViewById(R.id.textHindi);
        CheckedTextView gujaratiTv = dialogLayout.findViewById(R.id.textGujarati);
        if (strLanguage.equals("english")){
            englishTv.setChecked(true);
        }
        if (strLanguage.equals("hindi")){
            hindiTv.setChecked(true);
        }
        if (strLanguage.equals("gujarati")){
            gujaratiTv.setChecked(true);
        }
        Button apply = dialogLayout.findViewById(R.id.apply);
        Button cancel = dialogLayout.findViewById(R.id.cancel);
        // Non-cancelable, so Back and taps outside do not close the dialog on their own. The key
        // listener below dismisses it on Back instead.
        builder.setCancelable(false);
        create = builder.create();

        cancel.setOnClickListener(v -> create.cancel());
        create.setOnKeyListener((dialog, keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                create.dismiss();
            }
            // The key event is never consumed. Back still reaches the dialog's default handling
            // after the dismiss.
            return false;
        });

        // Checking appends ", english" and unchecking removes that exact substring. Starting from
        // "hindi", checking English gives "hindi, english", and unchecking it again gives back
        // "hindi".
        englishTv.setOnClickListener(v -> {
            if (!englishTv.isChecked()){
                englishTv.setChecked(true);
                strLanguage +=", "+"english";
            } else {
                englishTv.setChecked(false);
                strLanguage = strLanguage.replace(", english", "");
            }
        });
        // Same append and remove rule for ", hindi". For example, "english" becomes "english,
        // hindi" and then returns to "english".
        hindiTv.setOnClickListener(v -> {
            if (!hindiTv.isChecked()){
                hindiTv.setChecked(true);
                strLanguage += ", " + "hindi";
            } else {
                hindiTv.setChecked(false);
                strLanguage = strLanguage.replace(", hindi","");
            }
        });
        gujaratiTv.setOnClickListener(v -> {
            if (!gujaratiTv.isChecked()){
                gujaratiTv.setChecked(true);
                strLanguage += ", " + "gujarati";
            } else {
                gujaratiTv.setChecked(false);
                strLanguage = strLanguage.replace(", gujarati","");
            }
        });
        // Only apply copies strLanguage into the field. Cancel leaves languageEt as it was,
        // although strLanguage keeps any toggles already made.
        apply.setOnClickListener(v -> {
            languageEt.setText("");
            languageEt.setText(strLanguage);
            create.dismiss();
        });
        create.show();
    }

    /**
     * Encodes the bitmap as PNG and then as Base64, for sending as a form field. The quality value
     * 100 has no effect because PNG is lossless. A null bitmap yields an empty byte array and so
     * an empty string. Base64.DEFAULT inserts line breaks into long output.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bmp != null) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }


    /**
     * Handles the results of both pickers started from onCreate. An image is decoded, shown in
     * profileImage and POSTed at once as Base64. A document is resolved to a file path and sent as
     * a multipart upload. A result without RESULT_OK or without a data URI matches neither branch
     * and is ignored.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // This local shadows the filePath field, so an image pick leaves the stored document
            // URI unchanged.
            Uri filePath = data.getData();
            try {
                // Reads the full image through the content resolver. An IOException shows its
                // message and returns before any upload starts.
                bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), filePath);
                // Encoded here, before the request is built, because getParams reads profileString
                // only when the request is sent.
                profileString = getStringImage(bitmap);
                profileImage.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }

            // filePath was already checked non-null above, so this branch always runs.
            if (filePath != null) {
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Uploading...");
                progressDialog.show();

                // Sends can_id and the Base64 image as POST form fields. The reply is expected to
                // be a JSON array whose first object carries message.
                StringRequest stringRequest = new StringRequest(Request.Method.POST,
                        Constant.PHOTO_UPDATE_URL,
                        response -> {
                            String msg = null;
                            try {
                                // A reply that is not a JSON array, or an empty array, throws here
                                // and only closes the progress dialog, with no toast.
                                JSONArray result = new JSONArray(response);
                                JSONObject jsonObject = result.getJSONObject(0);
                                msg = jsonObject.getString("message");
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_LONG).show();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }

                        },
                        error -> {
                            error.printStackTrace();
                            progressDialog.dismiss();
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("can_id", can_id);
                        params.put("pimg", profileString);
                        return params;
                    }
                };
                // Queued on the MySingleton queue. Volley runs the response and error lambdas on
                // the main thread, so they can close the progress dialog directly.
                MySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
            }
        } else if (requestCode == PICK_PDF_REQUEST && resultCode == RESULT_OK && data !=null && data.getData() != null) {
            // Stored in the field, unlike the local used in the image branch.
            filePath = data.getData();
            // FilePath.getPath turns the content URI into a filesystem path. A null result ends
            // the branch with a toast asking the user to move the file to internal storage.
            String path = FilePath.getPath(this, filePath);
            if (path == null) {
                Toast.makeText(UpdateResumeActivity.this, "Please move your .pdf file to internal storage and retry", Toast.LENGTH_LONG).show();
            } else {
                try {
                    // Sends the file under the form field name resume, with can_id alongside,
                    // retried up to 5 times. startUpload hands the job to the upload service and
                    // returns. The toast below therefore appears once the upload is queued, not
                    // when it finishes. Only errors raised while queuing reach the catch.
                    new MultipartUploadRequest(this, Constant.RESUME_UPDATE_URL)
                            .addFileToUpload(path, "resume")
                            .addParameter("can_id", can_id)
                            .setMaxRetries(5)
                            .startUpload();
                    Toast.makeText(UpdateResumeActivity.this, "Uploading Successfully!", Toast.LENGTH_SHORT).show();

                } catch (Exception exc) {
                    Toast.makeText(this, exc.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

        }
    }
    /**
     * Order matters. The lists must exist before any dialog can open, the views must be found
     * before the profile reply fills them, and can_id must be read from the session before it goes
     * into the profile URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_resume);
        countryPojoList = new ArrayList<>();
        statePojoList = new ArrayList<>();
        cityPojoList = new ArrayList<>();
        skillPojoList = new ArrayList<>();
        departmentPojoList = new ArrayList<>();
        designationPojoList = new ArrayList<>();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the layout's toolbar.
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(R.string.update_resume);
        // Starting value for the language dialog: the saved LANGUAGE preference, or english if
        // none is saved. It is replaced by the server's languages value once the profile loads.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("Language", Context.MODE_PRIVATE);
        strLanguage = preferences.getString("LANGUAGE","english");
        session = new SessionManager(getApplicationContext());
        // The session supplies the candidate id used by every request. It also supplies the
        // password that is passed back into createLoginSession.
        HashMap<String, String> user = session.getUserDetails();
        can_id = user.get("id");
        strPassword = user.get("password");
        profileImage = findViewById(R.id.profile_image);
        firstNameEt = findViewById(R.id.firstNameEt);
        lastNameEt = findViewById(R.id.lastNameEt);
        emailEt = findViewById(R.id.emailEt);
        phoneEt = findViewById(R.id.phoneEt);
        genderEt = findViewById(R.id.genderEt);
        birthdayEt = findViewById(R.id.birthdayEt);
        addressEt = findViewById(R.id.addressEt);
        countryEt = findViewById(R.id.countryEt);
        zipcodeEt = findViewById(R.id.zipcodeEt);
        cityEt = findViewById(R.id.cityEt);
        stateEt = findViewById(R.id.stateEt);
        highestQuaEt = findViewById(R.id.highestQuaEt);
        completedOnEt = findViewById(R.id.completedOnEt);
        highestQuaUniEt = findViewById(R.id.highestQuaUniEt);
        skillEt = findViewById(R.id.skillEt);
        currentPositionEt = findViewById(R.id.currentPositionEt);
        currentEmploymentEt = findViewById(R.id.currentEmploymentEt);
        currentExperienceEt = findViewById(R.id.currentExperienceEt);
        totalExperienceEt = findViewById(R.id.totalExperienceEt);
        designationEt = findViewById(R.id.designationEt);
        languageEt = findViewById(R.id.languageEt);
        relocateEt = findViewById(R.id.relocateEt);
        locationEt = findViewById(R.id.locationEt);
        salaryEt = findViewById(R.id.salaryEt);
        departmentEt = findViewById(R.id.departmentEt);
        // Runs before any picker can be opened. The user's answer arrives asynchronously.
        requestStoragePermission();
        ExtraOperations extraOperations = new ExtraOperations();
        // Connectivity is checked only once. Without a connection the form stays empty and doneSt
        // stays unset, so saving does nothing until the activity is opened again.
        if (extraOperations.haveNetworkConnection(getApplicationContext())) {
            // Loads the profile with can_id appended to the URL as-is after &. The POST carries no
            // form fields, because getParams returns an empty map.
            StringRequest request = new StringRequest(Request.Method.POST,
                    Constant.PROFILE_URL+"&can_id="+can_id,
                    response -> {
                        try {
                            // Expected reply: an object with a result array whose first element
                            // carries success and the profile fields. Any missing key throws
                            // JSONException, and then none of the form is filled.
                            JSONObject result = new JSONObject(response);
                            JSONArray jsonArray = result.getJSONArray("result");
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String success = jsonObject.getString("success");
                            // Only success "1" fills the form. Any other value leaves every field
                            // empty and doneSt unset.
                            if (success.equals("1")) {
                                fname = jsonObject.getString("fname");
                                lname = jsonObject.getString("lname");
                                email = jsonObject.getString("email");
                                dob = jsonObject.getString("dob");
                                phone = jsonObject.getString("phone");
                                pimg = jsonObject.getString("pimg");
                                location = jsonObject.getString("location");
                                resume = jsonObject.getString("resume");
                                highestQuli = jsonObject.getString("highest_quli");
                                qualiCmpltOn = jsonObject.getString("quali_cmplt_on");
                                highestQualiUniversity = jsonObject.getString("highest_quali_university");
                                expJobTitle = jsonObject.getString("exp_job_title");
                                expCmpnyName = jsonObject.getString("exp_cmpny_name");
                                currentExp = jsonObject.getString("current_exp");
                                totalExp = jsonObject.getString("total_exp");
                                languages = jsonObject.getString("languages");
                                designation = jsonObject.getString("job_category");
                                willingToRelocation = jsonObject.getString("willing_to_relocation");
                                preferredLocation = jsonObject.getString("preferred_location");
                                expectedSalary = jsonObject.getString("expected_salary");
                                isVerify = jsonObject.getString("is_verify");
                                gender = jsonObject.getString("gender");
                                city = jsonObject.getString("city");
                                state = jsonObject.getString("state");
                                department = jsonObject.getString("department");
                                country = jsonObject.getString("country");
                                zipCode = jsonObject.getString("zip_code");
                                skills = jsonObject.getString("skills");

                                // The server sends absent values as the text "null". If any one of
                                // these fields is set (for example, only email), doneSt becomes
                                // "done" and INFO is stored in the Info preferences. phone is not
                                // part of this check.
                                if (!fname.equals("null") || !lname.equals("null") || !email.equals("null") || !gender.equals("null") || !dob.equals("null") || !location.equals("null") || !city.equals("null") || !state.equals("null") || !country.equals("null") || !zipCode.equals("null") || !skills.equals("null") || !highestQuli.equals("null") || !qualiCmpltOn.equals("null") || !highestQualiUniversity.equals("null") || !expJobTitle.equals("null") || !expCmpnyName.equals("null") || !currentExp.equals("null") || !totalExp.equals("null") || !languages.equals("null") || !department.equals("null") || !designation.equals("null") || !willingToRelocation.equals("null") || !preferredLocation.equals("null") || !expectedSalary.equals("null") || !pimg.equals("null") || !resume.equals("null")) {
                                    doneSt = "done";
                                    SharedPreferences preferences1 = getApplicationContext().getSharedPreferences("Info", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences1.edit();
                                    editor.putString("INFO", doneSt);
                                    editor.apply();
                                }


                                // Only an empty pimg skips the avatar load. Picasso fits the image
                                // to the view and shows default_profile until it arrives.
                                if (!(pimg.isEmpty())) {
                                    Picasso.get().load(Config.FILE_PATH_URL + "avatar/" + pimg)
                                            .fit()
                                            .placeholder(R.drawable.default_profile)
                                            .into(profileImage);

                                }
                                // Each field is filled only when the server value is not "null";
                                // otherwise it stays empty.
                                if (!fname.equals("null")){
                                    firstNameEt.setText(fname);
                                }
                                if (!lname.equals("null")){
                                    lastNameEt.setText(lname);
                                }
                                if (!email.equals("null")){
                                    emailEt.setText(email);
                                }
                                if (!phone.equals("null")){
                                    phoneEt.setText(phone);
                                }
                                if (!gender.equals("null")) {
                                    genderEt.setText(gender);
                                }
                                if (!dob.equals("null")){
                                    birthdayEt.setText(dob);
                                }
                                // The server's location value is shown in the address field. On
                                // save, that field is read back into both address and location.
                                if (!location.equals("null")){
                                    addressEt.setText(location);
                                }
                                if (!city.equals("null")){
                                    cityEt.setText(city);
                                }
                                if (!state.equals("null")){
                                    stateEt.setText(state);
                                }
                                if (!country.equals("null")){
                                    countryEt.setText(country);
                                }
                                if (!zipCode.equals("null")){
                                    zipcodeEt.setText(zipCode);
                                }
                                if (!skills.equals("null")) {
                                    skillEt.setText(skills);
                                }
                                if (!highestQuli.equals("null")){
                                    highestQuaEt.setText(highestQuli);
                                }
                                if (!qualiCmpltOn.equals("null")){
                                    completedOnEt.setText(qualiCmpltOn);
                                }
                                if (!highestQualiUniversity.equals("null")){
                                    highestQuaUniEt.setText(highestQualiUniversity);
                                }
                                if (!department.equals("null")) {
                                    departmentEt.setText(department);
                                }
                                if (!expJobTitle.equals("null")){
                                    currentPositionEt.setText(expJobTitle);
                                }
                                if (!expCmpnyName.equals("null")){
                                    currentEmploymentEt.setText(expCmpnyName);
                                }
                                if (!currentExp.equals("null")){
                                    currentExperienceEt.setText(currentExp);
                                }
                                if (!totalExp.equals("null")) {
                                    totalExperienceEt.setText(totalExp);
                                }
                                if (!designation.equals("null")){
                                    designationEt.setText(designation);
                                }
                                // Also seeds strLanguage, so the language dialog starts from the
                                // server's list instead of the preference.
                                if (!languages.equals("null")){
                                    languageEt.setText(languages);
                                    strLanguage = languages;
                                }
                                if (!willingToRelocation.equals("null")){
                                    relocateEt.setText(willingToRelocation);
                                }
                                if (!preferredLocation.equals("null")){
                                    locationEt.setText(preferredLocation);
                                }
                                if (!expectedSalary.equals("null")){
                                    salaryEt.setText(expectedSalary);
                                }
                                // Rewrites the session with the values just loaded, reusing the
                                // stored password.
                                session.createLoginSession(can_id, fname, lname, pimg, email, phone, strPassword, designation,city);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    },
                    error -> error.printStackTrace()) {
                @Override
                protected Map<String, String> getParams() {
                    return new HashMap<>();
                }
            };
            MySingleton.getInstance(getApplicationContext()).addToRequestque(request);
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }

        // Reads every field back, trimmed, into the shared strings, overwriting the loaded values,
        // and then submits.
        btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(view -> {
            fname = firstNameEt.getText().toString().trim();
            lname = lastNameEt.getText().toString().trim();
            email = emailEt.getText().toString().trim();
            phone = phoneEt.getText().toString().trim();
            gender = genderEt.getText().toString().trim();
            dob = birthdayEt.getText().toString().trim();
            address = addressEt.getText().toString().trim();
            city = cityEt.getText().toString().trim();
            state = stateEt.getText().toString().trim();
            country = countryEt.getText().toString().trim();
            zipCode = zipcodeEt.getText().toString().trim();
            highestQuli = highestQuaEt.getText().toString().trim();
            expJobTitle = currentPositionEt.getText().toString().trim();
            expCmpnyName = currentEmploymentEt.getText().toString().trim();
            qualiCmpltOn = completedOnEt.getText().toString().trim();
            highestQualiUniversity = highestQuaUniEt.getText().toString().trim();
            currentExp = currentExperienceEt.getText().toString().trim();
            totalExp = totalExperienceEt.getText().toString().trim();
            languages = languageEt.getText().toString().trim();
            skills = skillEt.getText().toString().trim();
            willingToRelocation = relocateEt.getText().toString().trim();
            preferredLocation = locationEt.getText().toString().trim();
            expectedSalary = salaryEt.getText().toString().trim();
            designation = designationEt.getText().toString().trim();
            // location and address both come from addressEt. Only location is sent to the server.
            location = addressEt.getText().toString().trim();
            department = departmentEt.getText().toString().trim();
            // Does nothing unless the profile load set doneSt.
            submitProfileUpdateData();
        });

        btnView = findViewById(R.id.btn_view);
        btnView.setOnClickListener(view -> {
            // resume is the server-relative path from the profile load. It is null if that load
            // never succeeded, and "null" when no resume was uploaded.
            if (resume != null && !(resume.isEmpty()) && !resume.equals("null")){
                // Opens the full resume URL in whichever app handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.FILE_PATH_URL+resume));
                startActivity(intent);
            } else {
                Toast.makeText(UpdateResumeActivity.this, "Please upload resume first!!!", Toast.LENGTH_SHORT).show();
            }
        });

        btnUpload = findViewById(R.id.btn_upload);
        btnUpload.setOnClickListener(view -> {
            // Word (.doc and .docx) and PDF MIME types are offered in the picker.
            String[] mimetypes = {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/pdf"};
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // From KitKat on, the picker takes a wildcard type plus EXTRA_MIME_TYPES. Older
            // versions get the types joined by |.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            } else {
                // The loop leaves a trailing |, which the substring drops. The three types become
                // "application/msword|...document|application/pdf".
                StringBuilder mimeTypes = new StringBuilder();
                for (int i = 0; i < mimetypes.length; i++) {
                    mimeTypes.append(mimetypes[i]).append("|");
                }
                intent.setType(mimeTypes.substring(0, mimeTypes.length() - 1));
            }

            // The result comes back to onActivityResult under PICK_PDF_REQUEST, which covers Word
            // files as well.
            startActivityForResult(Intent.createChooser(intent, "ChooseFile"), PICK_PDF_REQUEST);
        });


        captureImage = findViewById(R.id.capture_image);
        // The picked image is uploaded immediately in onActivityResult; the photo does not wait
        // for the save button.
        captureImage.setOnClickListener(view -> {

            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);

        });
        // Up navigation goes through onBackPressed, so it behaves like the system Back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
        // The remaining fields open dialogs on click. Most of these write their choice into the
        // field only on apply or submit; the birthday is written as soon as a date is set.
        genderEt.setOnClickListener(view -> {
            showSelectGenderPrompt(UpdateResumeActivity.this);

        });
        birthdayEt.setOnClickListener(view -> showDatePicker());
        countryEt.setOnClickListener(view -> {
            showSelectCountryPrompt(UpdateResumeActivity.this);
        });
        stateEt.setOnClickListener(view -> {
            showSelectStatePrompt(UpdateResumeActivity.this);
        });
        cityEt.setOnClickListener(view -> {
            showSelectCityPrompt(UpdateResumeActivity.this);
        });
        skillEt.setOnClickListener(view -> {
            showSelectSkillPrompt(UpdateResumeActivity.this);
        });
        departmentEt.setOnClickListener(view -> {
            showDepartmentPrompt(UpdateResumeActivity.this);
        });
        designationEt.setOnClickListener(view -> {
            showDesignationPrompt(UpdateResumeActivity.this);
        });
        languageEt.setOnClickListener(view -> {
            showChangeLanguagePrompt(UpdateResumeActivity.this);
        });
        locationEt.setOnClickListener(view -> {
            showSelectLocationPrompt(UpdateResumeActivity.this);
        });
        relocateEt.setOnClickListener( view -> {
            showSelectRelocatePrompt(UpdateResumeActivity.this);
        });

    }

    /**
     * Opens the date picker at today's date. The chosen date comes back through ondate.
     */
    private void showDatePicker() {
        DatePickerFragment date = new DatePickerFragment();
        /**
         * Set Up Current Date Into dialog
         */
        Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        /**
         * Set Call back to capture selected date
         */
        date.setCallBack(ondate);
        date.show(getSupportFragmentManager(), "Date Picker");
    }
    /**
     * Each list dialog fetches its full list anew every time it opens. Until the reply arrives the
     * list stays hidden and adapterState may be null, so typing in the search box before then
     * filters nothing.
     */
    private void showSelectStatePrompt(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogLayout = inflater.inflate(R.layout.dialog_search_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);
        SearchView inputSearch = dialogLayout.findViewById(R.id.searchEt);
        inputSearch.setQueryHint("Search State");
        // Expands the search view so the text box shows at once, then drops its focus.
        inputSearch.onActionViewExpanded();
        inputSearch.clearFocus();
        recyclerViewState = dialogLayout.findViewById(R.id.search_list);
        recyclerViewState.setHasFixedSize(true);
        recyclerViewState.setNestedScrollingEnabled(false);
        recyclerViewState.setLayoutManager(new LinearLayoutManager(this));
        Button submitSearch = dialogLayout.findViewById(R.id.submit_search);
        Button cancel = dialogLayout.findViewById(R.id.cancel);
        create = builder.create();
        ExtraOperations extraOperations = new ExtraOperations();
        if(extraOperations.haveNetworkConnection(this)) {
            // The list stays hidden until the reply arrives and becomes visible only if the list
            // has entries. The network error branch hides it as well.
            recyclerViewState.setVisibility(View.GONE);
            jsonArrayRequestState = new JsonArrayRequest(Constant.LIST_STATE_URL,
                    response -> {
                        // The list is cleared when the reply arrives, so a second reply cannot
                        // duplicate entries.
                        statePojoList.clear();
                        StatePojo stPojo;
                        for (int i = 0; i < response.length(); i++) {
                            stPojo = new StatePojo();
                            // An element that fails to parse is still added, holding whatever
                            // fields were set before the failure.
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                stPojo.setId(jsonObject.getString("id"));
                                stPojo.setCountry_id(jsonObject.getString("country_id"));
                                stPojo.setName(jsonObject.getString("name"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            statePojoList.add(stPojo);
                        }

                        if (!statePojoList.isEmpty()) {
                            adapterState = new StateListAdapter(statePojoList,getApplicationContext());
                            adapterState.notifyDataSetChanged();
                            recyclerViewState.setAdapter(adapterState);
                            recyclerViewState.setVisibility(View.VISIBLE);
                        } else {
                            recyclerViewState.setVisibility(View.GONE);
                        }
                    }, error -> {
                error.printStackTrace();
                recyclerViewState.setVisibility(View.GONE);
            });
            requestQueueState = MySingleton.getInstance(this).getRequestQueue();
            requestQueueState.add(jsonArrayRequestState);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
        inputSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Each change filters the full backing list again, so deleting characters widens
                // the match.
                final List<StatePojo> filteredModelList = filterState(statePojoList, query);
                if (adapterState != null) {
                    adapterState.setFilterState(filteredModelList);
                }

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // On submit the search box loses focus. Returning false lets SearchView carry out
                // its default submit handling.
                if (!inputSearch.isIconified()) {
                    inputSearch.setFocusable(false);
                    inputSearch.setIconified(false);
                    inputSearch.clearFocus();
                }
                return false;
            }
        });
        submitSearch.setOnClickListener(v -> {
            try {
                // strRegState is a static selection string held by StateListAdapter. Its first two
                // characters are dropped, so ", Texas" becomes "Texas". If it is shorter than two
                // characters, the caught exception leaves stateEt unchanged and the dialog still
                // closes.
                stateEt.setText(StateListAdapter.strRegState.substring(2));
                statePojoList.clear();
                // Reset because the static value outlives the dialog, and the next dialog must
                // start with no selection.
                StateListAdapter.strRegState = "";
            } catch (StringIndexOutOfBoundsException e){
                e.printStackTrace();
            }
            create.dismiss();
        });
        // Cancel discards both the pending selection and the fetched list.
        cancel.setOnClickListener(view1 -> {
            try {
                statePojoList.clear();
                StateListAdapter.strRegState = "";
                recyclerViewState.invalidate();
                create.dismiss();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        });
        create.show();
    }
    /**
     * Same fetch, filter and submit flow as the state dialog, run against LIST_COUNTRY_URL and
     * CountryListAdapter.strRegCountry.
     */
    private void showSelectCountryPrompt(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogLayout = inflater.inflate(R.layout.dialog_search_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);
        SearchView inputSearch = dialogLayout.findViewById(R.id.searchEt);
        inputSearch.setQueryHint("Search Country");
        inputSearch.onActionViewExpanded();
        inputSearch.clearFocus();
        recyclerViewCountry = dialogLayout.findViewById(R.id.search_list);
        recyclerViewCountry.setHasFixedSize(true);
        recyclerViewCountry.setNestedScrollingEnabled(false);
        recyclerViewCountry.setLayoutManager(new LinearLayoutManager(this));
        Button submitSearch = dialogLayout.findViewById(R.id.submit_search);
        Button cancel = dialogLayout.findViewById(R.id.cancel);
        create = builder.create();
        ExtraOperations extraOperations = new ExtraOperations();
        if(extraOperations.haveNetworkConnection(this)) {
            recyclerViewCountry.setVisibility(View.GONE);
            jsonArrayRequestCountry = new JsonArrayRequest(Constant.LIST_COUNTRY_URL,
                    response -> {
                        countryPojoList.clear();
                        CountryPojo coPojo;
                        for (int i = 0; i < response.length(); i++) {
                            // Each element is parsed into id, sortname, name and phonecode; only
                            // name is used by the filter.
                            coPojo = new CountryPojo();
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                coPojo.setId(jsonObject.getString("id"));
                                coPojo.setSortname(jsonObject.getString("sortname"));
                                coPojo.setName(jsonObject.getString("name"));
                                coPojo.setPhonecode(jsonObject.getString("phonecode"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            countryPojoList.add(coPojo);
                        }

                        // With an empty reply the adapter from an earlier open, if any, stays in
                        // adapterCountry while the list stays hidden.
                        if (!countryPojoList.isEmpty()) {
                            adapterCountry = new CountryListAdapter(countryPojoList,getApplicationContext());
                            adapterCountry.notifyDataSetChanged();
                            recyclerViewCountry.setAdapter(adapterCountry);
                            recyclerViewCountry.setVisibility(View.VISIBLE);
                        } else {
                            recyclerViewCountry.setVisibility(View.GONE);
                        }
                    }, error -> {
                error.printStackTrace();
                recyclerViewCountry.setVisibility(View.GONE);
            });
            requestQueueCountry = MySingleton.getInstance(this).getRequestQueue();
            requestQueueCountry.add(jsonArrayRequestCountry);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
        inputSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                final List<CountryPojo> filteredModelList = filterCountry(countryPojoList, query);
                if (adapterCountry != null) {
                    adapterCountry.setFilterCountry(filteredModelList);
                }

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (!inputSearch.isIconified()) {
                    inputSearch.setFocusable(false);
                    inputSearch.setIconified(false);
                    inputSearch.clearFocus();
                }
                return false;
            }
        });
        submitSearch.setOnClickListener(v -> {
            try {
                // Drops the first two characters of the static selection, as the state dialog
                // does.
                countryEt.setText(CountryListAdapter.strRegCountry.substring(2));
                countryPojoList.clear();
                CountryListAdapter.strRegCountry = "";
            } catch (StringIndexOutOfBoundsException e){
                e.printStackTrace();
            }
            create.dismiss();
        });
        cancel.setOnClickListener(view1 -> {
            try {
                countryPojoList.clear();
                CountryListAdapter.strRegCountry = "";
                recyclerViewCountry.invalidate();
                create.dismiss();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        });
        create.show();
    }
    /**
     * Same flow as the state dialog, using the city list. cityPojoList, adapterCity,
     * jsonArrayRequestCity and CityListAdapter.strRegCity are shared with the preferred-location
     * dialog, so each dialog overwrites the other's data.
     */
    private void showSelectCityPrompt(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogLayout = inflater.inflate(R.layout.dialog_search_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);
        SearchView inputSearch = dialogLayout.findViewById(R.id.searchEt);
        inputSearch.setQueryHint("Search City");
        inputSearch.onActionViewExpanded();
        inputSearch.clearFocus();
        recyclerViewCity = dialogLayout.findViewById(R.id.search_list);
        recyclerViewCity.setHasFixedSize(true);
        recyclerViewCity.setNestedScrollingEnabled(false);
        recyclerViewCity.setLayoutManager(new LinearLayoutManager(this));
        Button submitSearch = dialogLayout.findViewById(R.id.submit_search);
        Button cancel = dialogLayout.findViewById(R.id.cancel);
        create = builder.create();
        ExtraOperations extraOperations = new ExtraOperations();
        if(extraOperations.haveNetworkConnection(this)) {
            recyclerViewCity.setVisibility(View.GONE);
            jsonArrayRequestCity = new JsonArrayRequest(Constant.LIST_CITY_URL,
                    response -> {
                        cityPojoList.clear();
                        CityPojo ciPojo;
                        for (int i = 0; i < response.length(); i++) {
                            ciPojo = new CityPojo();
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                // Each city carries id, state_id and name. The list is not
                                // narrowed by the chosen state; the full list is shown.
                                ciPojo.setId(jsonObject.getString("id"));
                                ciPojo.setState_id(jsonObject.getString("state_id"));
                                ciPojo.setName(jsonObject.getString("name"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            cityPojoList.add(ciPojo);
                        }

                        if (!cityPojoList.isEmpty()) {
                            adapterCity = new CityListAdapter(cityPojoList,getApplicationContext());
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
        inputSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                final List<CityPojo> filteredModelList = filterCity(cityPojoList, query);
                if (adapterCity != null) {
                    adapterCity.setFilterCity(filteredModelList);
                }

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (!inputSearch.isIconified()) {
                    inputSearch.setFocusable(false);
                    inputSearch.setIconified(false);
                    inputSearch.clearFocus();
                }
                return false;
            }
        });
        submitSearch.setOnClickListener(v -> {
            try {
                // Writes the trimmed selection into cityEt, then clears the list and the shared
                // static selection.
                cityEt.setText(CityListAdapter.strRegCity.substring(2));
                cityPojoList.clear();
                CityListAdapter.strRegCity = "";
            } catch (StringIndexOutOfBoundsException e){
                e.printStackTrace();
            }
            create.dismiss();
        });
        cancel.setOnClickListener(view1 -> {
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
     * Same flow as the state dialog, against LIST_SKILL_URL; entries are keyed on skill_id and
     * skill.
     */
    private void showSelectSkillPrompt(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogLayout = inflater.inflate(R.layout.dialog_search_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);
        SearchView inputSearch = dialogLayout.findViewById(R.id.searchEt);
        inputSearch.setQueryHint("Search Skill");
        inputSearch.onActionViewExpanded();
        inputSearch.clearFocus();
        recyclerViewSkill = dialogLayout.findViewById(R.id.search_list);
        recyclerViewSkill.setHasFixedSize(true);
        recyclerViewSkill.setNestedScrollingEnabled(false);
        recyclerViewSkill.setLayoutManager(new LinearLayoutManager(this));
        Button submitSearch = dialogLayout.findViewById(R.id.submit_search);
        Button cancel = dialogLayout.findViewById(R.id.cancel);
        create = builder.create();
        ExtraOperations extraOperations = new ExtraOperations();
        if(extraOperations.haveNetworkConnection(this)) {
            recyclerViewSkill.setVisibility(View.GONE);
            jsonArrayRequestSkill = new JsonArrayRequest(Constant.LIST_SKILL_URL,
                    response -> {
                        skillPojoList.clear();
                        SkillPojo skPojo;
                        for (int i = 0; i < response.length(); i++) {
                            skPojo = new SkillPojo();
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                // A skill entry carries only an id and its text, and the filter
                                // matches on the text.
                                skPojo.setSkill_id(jsonObject.getString("skill_id"));
                                skPojo.setSkill(jsonObject.getString("skill"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            skillPojoList.add(skPojo);
                        }
                        if (!skillPojoList.isEmpty()) {
                            adapterSkill = new SkillListAdapter(skillPojoList,getApplicationContext());
                            adapterSkill.notifyDataSetChanged();
                            recyclerViewSkill.setAdapter(adapterSkill);
                            recyclerViewSkill.setVisibility(View.VISIBLE);
                        } else {
                            recyclerViewSkill.setVisibility(View.GONE);
                        }
                    }, error -> {
                error.printStackTrace();
                recyclerViewSkill.setVisibility(View.GONE);
            });
            requestQueueSkill = MySingleton.getInstance(this).getRequestQueue();
            requestQueueSkill.add(jsonArrayRequestSkill);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
        inputSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                final List<SkillPojo> filteredModelList = filterSkill(skillPojoList, query);
                if (adapterSkill != null) {
                    adapterSkill.setFilterSkill(filteredModelList);
                }

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (!inputSearch.isIconified()) {
                    inputSearch.setFocusable(false);
                    inputSearch.setIconified(false);
                    inputSearch.clearFocus();
                }
                return false;
            }
        });
        submitSearch.setOnClickListener(v -> {
            try {
                // skillEt receives the static selection minus its first two characters.
                skillEt.setText(SkillListAdapter.strRegSkill.substring(2));
                skillPojoList.clear();
                SkillListAdapter.strRegSkill = "";
            } catch (StringIndexOutOfBoundsException e){
                e.printStackTrace();
            }
            create.dismiss();
        });
        cancel.setOnClickListener(view1 -> {
            try {
                skillPojoList.clear();
                SkillListAdapter.strRegSkill = "";
                recyclerViewSkill.invalidate();
                create.dismiss();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        });
        create.show();
    }
    /**
     * Single-choice dialog. Tapping an option checks it, unchecks the other, and sets gender.
     * Apply copies gender into genderEt. If nothing was tapped, gender keeps the value loaded or
     * saved earlier.
     */
    private void showSelectGenderPrompt(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogLayout = inflater.inflate(R.layout.dialog_select_gender, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);
        CheckedTextView maleTv = dialogLayout.findViewById(R.id.textMale);
        CheckedTextView femaleTv = dialogLayout.findViewById(R.id.textFemale);
        Button apply = dialogLayout.findViewById(R.id.apply);
        Button cancel = dialogLayout.findViewById(R.id.cancel);
        builder.setCancelable(false);
        create = builder.create();

        cancel.setOnClickListener(v -> create.cancel());
        create.setOnKeyListener((dialog, keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                create.dismiss();
            }
            return false;
        });
        maleTv.setOnClickListener(v -> {
            // Tapping the option that is already checked does nothing, so once one is chosen, one
            // stays selected.
            if (!maleTv.isChecked()){
                maleTv.setChecked(true);
                // The two CheckedTextViews are independent views, so the other option has to be
                // unchecked here explicitly.
                femaleTv.setChecked(false);
                gender = "Male";
            }
        });
        femaleTv.setOnClickListener(v -> {
            if (!femaleTv.isChecked()){
                femaleTv.setChecked(true);
                maleTv.setChecked(false);
                gender = "Female";
            }
        });
        apply.setOnClickListener(v -> {
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("Gender", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("GENDER", willingToRelocation);
            genderEt.setText(gender);
            create.dismiss();
        });
        create.show();
    }
    /**
     * Picks a preferred location from the city list. It reuses the city dialog's list, adapter,
     * request and static CityListAdapter.strRegCity, so cancelling here resets that shared
     * selection. Unlike the city dialog, submitting here does not clear cityPojoList.
     */
    private void showSelectLocationPrompt(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogLayout = inflater.inflate(R.layout.dialog_search_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);
        SearchView inputSearch = dialogLayout.findViewById(R.id.searchEt);
        inputSearch.setQueryHint("Search Preferred Location");
        inputSearch.onActionViewExpanded();
        inputSearch.clearFocus();
        recyclerViewCity = dialogLayout.findViewById(R.id.search_list);
        recyclerViewCity.setHasFixedSize(true);
        recyclerViewCity.setNestedScrollingEnabled(false);
        recyclerViewCity.setLayoutManager(new LinearLayoutManager(this));
        Button submitSearch = dialogLayout.findViewById(R.id.submit_search);
        Button cancel = dialogLayout.findViewById(R.id.cancel);
        create = builder.create();
        ExtraOperations extraOperations = new ExtraOperations();
        if(extraOperations.haveNetworkConnection(this)) {
            recyclerViewCity.setVisibility(View.GONE);
            jsonArrayRequestCity = new JsonArrayRequest(Constant.LIST_CITY_URL,
                    response -> {
                        cityPojoList.clear();
                        CityPojo ciPojo;
                        for (int i = 0; i < response.length(); i++) {
                            ciPojo = new CityPojo();
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                ciPojo.setId(jsonObject.getString("id"));
                                ciPojo.setState_id(jsonObject.getString("state_id"));
                                ciPojo.setName(jsonObject.getString("name"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            cityPojoList.add(ciPojo);
                        }

                        if (!cityPojoList.isEmpty()) {
                            adapterCity = new CityListAdapter(cityPojoList,getApplicationContext());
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
        inputSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                final List<CityPojo> filteredModelList = filterCity(cityPojoList, query);
                if (adapterCity != null) {
                    adapterCity.setFilterCity(filteredModelList);
                }

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting collapses the search view back to its icon instead of just clearing
                // focus.
                if (!inputSearch.isIconified()) {
                    inputSearch.setIconified(true);
                }
                return false;
            }
        });
        submitSearch.setOnClickListener(v -> {
            try {
                // Uses the same two-character trim as the city dialog, but writes into locationEt.
                locationEt.setText(CityListAdapter.strRegCity.substring(2));
                CityListAdapter.strRegCity = "";
            } catch (StringIndexOutOfBoundsException e){
                e.printStackTrace();
            }
            create.dismiss();
        });
        // Cancel resets the shared city selection and closes through cancel rather than dismiss.
        cancel.setOnClickListener(view1 -> {
            CityListAdapter.strRegCity = "";
            create.cancel();
        });
        create.show();
    }
    /**
     * Yes/No dialog. Tapping an option sets willingToRelocation, and apply writes it into
     * relocateEt. If nothing was tapped, the loaded value is shown again.
     */
    private void showSelectRelocatePrompt(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogLayout = inflater.inflate(R.layout.dialog_radio_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);
        CheckedTextView yesTv = dialogLayout.findViewById(R.id.textYes);
        CheckedTextView noTv = dialogLayout.findViewById(R.id.textNo);
        Button apply = dialogLayout.findViewById(R.id.apply);
        Button cancel = dialogLayout.findViewById(R.id.cancel);
        builder.setCancelable(false);
        create = builder.create();

        cancel.setOnClickListener(v -> create.cancel());
        create.setOnKeyListener((dialog, keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                create.dismiss();
            }
            return false;
        });
        yesTv.setOnClickListener(v -> {
            if (!yesTv.isChecked()){
                yesTv.setChecked(true);
                noTv.setChecked(false);
                willingToRelocation = "Yes";
            }
        });
        // Mirrors the Yes handler: it checks No, unchecks Yes, and records "No".
        noTv.setOnClickListener(v -> {
            if (!noTv.isChecked()){
                noTv.setChecked(true);
                yesTv.setChecked(false);
                willingToRelocation = "No";
            }
        });
        apply.setOnClickListener(v -> {
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("Relocate", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("RELOCATE", willingToRelocation);
            relocateEt.setText(willingToRelocation);
            create.dismiss();
        });
        create.show();
    }
    /**
     * Same flow as the state dialog, against LIST_DEPARTMENT_URL. Each entry also carries a
     * designation id and name, but the filter matches on dep_name only.
     */
    public void showDepartmentPrompt(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogLayout = inflater.inflate(R.layout.dialog_search_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);
        SearchView inputSearch = dialogLayout.findViewById(R.id.searchEt);
        inputSearch.setQueryHint("Search Department");
        inputSearch.onActionViewExpanded();
        inputSearch.clearFocus();
        recyclerViewDep = dialogLayout.findViewById(R.id.search_list);
        recyclerViewDep.setHasFixedSize(true);
        recyclerViewDep.setNestedScrollingEnabled(false);
        recyclerViewDep.setLayoutManager(new LinearLayoutManager(this));
        Button submitSearch = dialogLayout.findViewById(R.id.submit_search);
        Button cancel = dialogLayout.findViewById(R.id.cancel);
        create = builder.create();
        ExtraOperations extraOperations = new ExtraOperations();
        if(extraOperations.haveNetworkConnection(this)) {
            recyclerViewDep.setVisibility(View.GONE);
            jsonArrayRequestDep = new JsonArrayRequest(Constant.LIST_DEPARTMENT_URL,
                    response -> {
                        departmentPojoList.clear();
                        DepartmentPojo depPojo;
                        for (int i = 0; i < response.length(); i++) {
                            depPojo = new DepartmentPojo();
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                // Four keys are read per department. A missing key stops parsing
                                // that element, but the element is still added.
                                depPojo.setDep_id(jsonObject.getString("dep_id"));
                                depPojo.setDep_name(jsonObject.getString("dep_name"));
                                depPojo.setDesig_id(jsonObject.getString("desig_id"));
                                depPojo.setDesignation_name(jsonObject.getString("designation_name"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            departmentPojoList.add(depPojo);
                        }
                        if (!departmentPojoList.isEmpty()) {
                            adapterDep = new DepartmentAdapter(departmentPojoList,getApplicationContext());
                            adapterDep.notifyDataSetChanged();
                            recyclerViewDep.setAdapter(adapterDep);
                            recyclerViewDep.setVisibility(View.VISIBLE);
                        } else {
                            recyclerViewDep.setVisibility(View.GONE);
                        }
                    }, error -> {
                error.printStackTrace();
                recyclerViewDep.setVisibility(View.GONE);
            });
            requestQueueDep = MySingleton.getInstance(this).getRequestQueue();
            requestQueueDep.add(jsonArrayRequestDep);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
        inputSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                final List<DepartmentPojo> filteredModelList = filterDep(departmentPojoList, query);
                if (adapterDep != null) {
                    adapterDep.setFilterDep(filteredModelList);
                }

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (!inputSearch.isIconified()) {
                    inputSearch.setFocusable(false);
                    inputSearch.setIconified(false);
                    inputSearch.clearFocus();
                }
                return false;
            }
        });
        submitSearch.setOnClickListener(v -> {
            try {
                // departmentEt receives the static selection from DepartmentAdapter minus its
                // first two characters.
                departmentEt.setText(DepartmentAdapter.strRegDep.substring(2));
                departmentPojoList.clear();
                DepartmentAdapter.strRegDep = "";
            } catch (StringIndexOutOfBoundsException e){
                e.printStackTrace();
            }
            create.dismiss();
        });
        cancel.setOnClickListener(view1 -> {
            try {
                departmentPojoList.clear();
                DepartmentAdapter.strRegDep = "";
                recyclerViewDep.invalidate();
                create.dismiss();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        });
        create.show();
    }
    /**
     * Same flow as the state dialog, against LIST_DESIGNATION_URL. The chosen text goes into
     * designationEt and is later sent as job_category.
     */
    public void showDesignationPrompt(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogLayout = inflater.inflate(R.layout.dialog_search_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);
        SearchView inputSearch = dialogLayout.findViewById(R.id.searchEt);
        inputSearch.setQueryHint("Search Designation");
        inputSearch.onActionViewExpanded();
        inputSearch.clearFocus();
        recyclerViewDes = dialogLayout.findViewById(R.id.search_list);
        recyclerViewDes.setHasFixedSize(true);
        recyclerViewDes.setNestedScrollingEnabled(false);
        recyclerViewDes.setLayoutManager(new LinearLayoutManager(this));
        Button submitSearch = dialogLayout.findViewById(R.id.submit_search);
        Button cancel = dialogLayout.findViewById(R.id.cancel);
        create = builder.create();
        ExtraOperations extraOperations = new ExtraOperations();
        if(extraOperations.haveNetworkConnection(this)) {
            recyclerViewDes.setVisibility(View.GONE);
            jsonArrayRequestDes = new JsonArrayRequest(Constant.LIST_DESIGNATION_URL,
                    response -> {
                        designationPojoList.clear();
                        DesignationPojo desPojo;
                        for (int i = 0; i < response.length(); i++) {
                            desPojo = new DesignationPojo();
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                // Each designation carries its own id, a department id and its
                                // name; the filter uses only the name.
                                desPojo.setDesig_id(jsonObject.getString("desig_id"));
                                desPojo.setDep_id(jsonObject.getString("dep_id"));
                                desPojo.setDesignation_name(jsonObject.getString("designation_name"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            designationPojoList.add(desPojo);
                        }
                        if (!designationPojoList.isEmpty()) {
                            adapterDes = new DesignationAdapter(designationPojoList,getApplicationContext());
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
        inputSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                final List<DesignationPojo> filteredModelList = filterDes(designationPojoList, query);
                if (adapterDes != null) {
                    adapterDes.setFilterDes(filteredModelList);
                }

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (!inputSearch.isIconified()) {
                    inputSearch.setFocusable(false);
                    inputSearch.setIconified(false);
                    inputSearch.clearFocus();
                }
                return false;
            }
        });
        submitSearch.setOnClickListener(v -> {
            try {
                // If strRegDes is shorter than two characters, the caught exception leaves
                // designationEt unchanged and the list uncleared, and the dialog still closes.
                designationEt.setText(DesignationAdapter.strRegDes.substring(2));
                designationPojoList.clear();
                DesignationAdapter.strRegDes = "";
            } catch (StringIndexOutOfBoundsException e){
                e.printStackTrace();
            }
            create.dismiss();
        });
        cancel.setOnClickListener(view1 -> {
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

    // Percent-encodes a query value so typed text cannot add or override parameters
    private static String encodeParam(String value) {
        try {
            // String.valueOf turns a null field into the text "null", which is then sent as that
            // word. For example, "a&b c" encodes to "a%26b+c", with the space sent as +.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform is required to support UTF-8, so this fallback is not expected
            // to run.
            return String.valueOf(value);
        }
    }

    /**
     * Sends the whole form as a GET query. It returns without doing anything unless doneSt is
     * "done", which only the profile load in onCreate sets. Each parameter is added with a leading
     * &, so PROFILE_UPDATE_URL is expected to already contain a query.
     */
    public void submitProfileUpdateData() {
        if ("done".equals(doneSt)) {
            ExtraOperations extraOperations = new ExtraOperations();
            if (extraOperations.haveNetworkConnection(this)) {
                // The query carries every profile field except pimg and resume, which are uploaded
                // separately from onActivityResult.
                StringRequest request = new StringRequest(Request.Method.GET,
                        Constant.PROFILE_UPDATE_URL +
                                "&can_id="+encodeParam(can_id)+
                                "&fname=" + encodeParam(fname) +
                                "&lname=" + encodeParam(lname) +
                                "&email=" + encodeParam(email) +
                                "&gender=" + encodeParam(gender) +
                                "&dob=" + encodeParam(dob) +
                                "&phone=" + encodeParam(phone) +
                                "&location=" + encodeParam(location) +
                                "&city=" + encodeParam(city) +
                                "&state=" + encodeParam(state) +
                                "&country=" + encodeParam(country) +
                                "&zip_code=" + encodeParam(zipCode) +
                                "&skills=" + encodeParam(skills) +
                                "&highest_quli=" + encodeParam(highestQuli) +
                                "&quali_cmplt_on=" + encodeParam(qualiCmpltOn) +
                                "&highest_quali_university=" + encodeParam(highestQualiUniversity) +
                                "&exp_job_title=" + encodeParam(expJobTitle) +
                                "&exp_cmpny_name=" + encodeParam(expCmpnyName) +
                                "&current_exp=" + encodeParam(currentExp) +
                                "&total_exp=" + encodeParam(totalExp) +
                                "&languages=" + encodeParam(languages) +
                                "&department=" + encodeParam(department) +
                                "&job_category=" + encodeParam(designation) +
                                "&willing_to_relocation=" + encodeParam(willingToRelocation) +
                                "&preferred_location=" + encodeParam(preferredLocation) +
                                "&expected_salary=" + encodeParam(expectedSalary),
                        response -> {
                            try {
                                JSONObject result = new JSONObject(response);
                                JSONArray jsonArray = result.getJSONArray("result");
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                // msg is read before the switch, so a reply without msg throws and
                                // none of the branches run.
                                String success = jsonObject.getString("success");
                                String msg = jsonObject.getString("msg");
                                // Any success value other than "1", "2" or "0" falls through
                                // without a message.
                                switch (success) {
                                    case "1": {
                                        // Stores INFO as done in the Info preferences when any of
                                        // these values is non-null. The values read from the form
                                        // are trimmed strings and never null, so this holds after
                                        // any save.
                                        if (fname != null || lname != null || email != null || gender != null || dob != null || location != null || city != null || state != null || country != null || zipCode != null || skills != null || highestQuli != null || qualiCmpltOn != null || highestQualiUniversity != null || expJobTitle != null || expCmpnyName != null || currentExp != null || totalExp != null || languages != null || department != null || designation != null || willingToRelocation != null || preferredLocation != null || expectedSalary != null || pimg != null || resume != null) {
                                            SharedPreferences preferences1 = getApplicationContext().getSharedPreferences("Info", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = preferences1.edit();
                                            editor.putString("INFO", "done");
                                            editor.apply();
                                        }
                                        Toast.makeText(UpdateResumeActivity.this, "Information Update Successfully!", Toast.LENGTH_SHORT).show();
                                        // The session is rewritten with the saved values; pimg
                                        // still holds whatever the last load returned.
                                        session.createLoginSession(can_id, fname, lname, pimg, email, phone, strPassword, designation,city);
                                        Intent intent = new Intent(UpdateResumeActivity.this, DashboardActivity.class);
                                        // NEW_TASK with CLEAR_TASK starts the dashboard in a fresh
                                        // task, removing this activity and everything below it.
                                        // finish ends this one right away.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                        break;
                                    }
                                    case "2": {
                                        // Codes "2" and "0" both show the server's message and
                                        // keep the user on the form to retry.
                                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_LONG).show();
                                        break;
                                    }
                                    case "0": {
                                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_LONG).show();
                                        break;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        },
                        error -> {
                            // Network failures are only logged; the user sees no message and stays
                            // on the form.
                            error.printStackTrace();
                        }) {
                    // The body is empty; all data travels in the URL built above.
                    @Override
                    protected Map<String, String> getParams() {
                        return new HashMap<>();
                    }
                };
                // Queued on the MySingleton queue, the same way as the profile load.
                MySingleton.getInstance(getApplicationContext()).addToRequestque(request);
            } else {
                Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
