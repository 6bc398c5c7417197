/*
 * Runs a job search using the category, city and department passed in the launching intent, and
 * lists the matches. onCreate reads those extras and the session's candidate id, sets up the
 * toolbar and list, and calls loadJob when a network is present. loadJob passes every value
 * through encodeParam to build the search URL, queues a JSON-array request and hands the reply to
 * jsonParseDataAfterWebcallJob. That method fills JobPojo items and chooses between the list and
 * the empty view. The view, list and adapter fields are state that onCreate sets up and the
 * request callbacks later read.
 */
package com.alsario.fullparttimejobs.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.alsario.fullparttimejobs.Adapter.JobListAdapter;
import com.alsario.fullparttimejobs.Model.JobPojo;
import com.alsario.fullparttimejobs.R;
import com.alsario.fullparttimejobs.Session.SessionManager;
import com.alsario.fullparttimejobs.Utility.ExtraOperations;
import com.alsario.fullparttimejobs.Utility.MySingleton;
import com.alsario.fullparttimejobs.common.Constant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobSearchActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public ActionBar actionBar;
    public SessionManager session;
    private RecyclerView recyclerView;
    public JobListAdapter adapter;
    private ArrayList<Object> jobPojoList;
    public JsonArrayRequest jsonArrayRequest;
    public RequestQueue requestQueue;
    private ProgressBar progressBar;
    private LinearLayout noContent;
    /**
     * These search filters come from the intent extras; each stays null when there are no extras
     * or its key is absent.
     */
    private String category, city, depId;
    private String canId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_search);

        jobPojoList = new ArrayList<>();

        //init toolbar layout
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(R.string.search_job);

        noContent = findViewById(R.id.noContent);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerView);

        session = new SessionManager(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        // HashMap.get gives null when the session has no "id" entry; encodeParam then sends it as
        // "null".
        canId = user.get("id");

        Bundle bundle = getIntent().getExtras();
        // Without any extras, all three filters stay null and each reaches the server as the text
        // "null".
        if (bundle != null) {
            // The "CAT" extra is sent below as the designation_name parameter, not under a
            // category name.
            category = bundle.getString("CAT");
            city = bundle.getString("CITY");
            depId = bundle.getString("dep_id");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        noContent = findViewById(R.id.noContent);

        //init recycler view
        recyclerView = findViewById(R.id.recyclerView);
        // A fixed size lets the list skip re-measuring itself when items change, and turning
        // nested scrolling off stops it from passing scroll events to a scrolling parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ExtraOperations operations = new ExtraOperations();

        //call to load job
        if (operations.haveNetworkConnection(this)) {
            loadJob();
        } else {
            // With no connection, no request is sent and nothing retries; the views keep the
            // visibility they were inflated with.
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    // Encodes a query parameter value; a null value is sent as "null"
    private static String encodeParam(String value) {
        try {
            // URLEncoder uses form encoding: a space becomes '+', and '&' and '=' become %26 and
            // %3D, so a value cannot split into extra query parameters. For example, "Sales
            // Manager" becomes "Sales+Manager".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is only a fallback, and it
            // returns the value unencoded.
            return String.valueOf(value);
        }
    }

    private void loadJob() {
        // Only the spinner shows while the search runs, hiding both any earlier results and the
        // empty message.
        recyclerView.setVisibility(View.GONE);
        noContent.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Parameters follow '&', so the search URL constant must already hold a query string. For
        // example, category "Sales Manager", city null, canId "12" and depId "4" give
        // "&designation_name=Sales+Manager&city=null&can_id=12&dep_id=4".
        jsonArrayRequest = new JsonArrayRequest(Constant.GET_SEARCH_JOB_URL +
                "&designation_name=" + encodeParam(category) + "&city=" + encodeParam(city)
                + "&can_id=" + encodeParam(canId) + "&dep_id=" + encodeParam(depId),
                response -> {

                    progressBar.setVisibility(View.GONE);

                    jsonParseDataAfterWebcallJob(response);

                }, error -> {
            // Any failure, such as a network error, an error status or a body that is not a JSON
            // array, shows the empty view without retrying.
            error.printStackTrace();
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
        });

        // Volley runs both callbacks on the main thread, which lets them change views directly.
        requestQueue = MySingleton.getInstance(this).getRequestQueue();
        requestQueue.add(jsonArrayRequest);
    }

    private void jsonParseDataAfterWebcallJob(JSONArray array) {
        // Clearing first stops a later reply from being appended to the rows of an earlier one.
        jobPojoList.clear();
        for (int i = 0; i < array.length(); i++) {
            JobPojo jobPojo = new JobPojo();
            JSONObject json;
            try {
                // A missing key makes getString throw, so the remaining fields of that item stay
                // unset, yet the item is still added below. As a result, the row count always
                // equals the array length.
                json = array.getJSONObject(i);

                jobPojo.setJob_id(json.getString("job_id"));
                jobPojo.setTitle(json.getString("title"));
                jobPojo.setJob_title(json.getString("job_title"));
                jobPojo.setJob_category(json.getString("job_category"));
                jobPojo.setDep_id(json.getString("dep_id"));
                jobPojo.setDep_name(json.getString("dep_name"));
                jobPojo.setCmpny_id(json.getString("cmpny_id"));
                jobPojo.setCity(json.getString("city"));
                jobPojo.setLocation(json.getString("location"));
                jobPojo.setAttachment(json.getString("attachment"));
                jobPojo.setDate_created(json.getString("date_created"));
                jobPojo.setDesig_id(json.getString("desig_id"));
                jobPojo.setDesignation_name(json.getString("designation_name"));
                jobPojo.setCompany_id(json.getString("company_id"));
                jobPojo.setCompany_name(json.getString("company_name"));

                jobPojo.setSave_id(json.getString("save_id"));
                jobPojo.setApply_id(json.getString("apply_id"));
                jobPojo.setQue1(json.getString("que1"));
                jobPojo.setQue2(json.getString("que2"));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            jobPojoList.add(jobPojo);
        }

        // Every element adds an item, so the empty view appears only when the server returned an
        // empty array.
        if (!jobPojoList.isEmpty()) {
            // A fresh adapter is built per reply, and initNativeAds runs before it is attached to
            // the list.
            adapter = new JobListAdapter(jobPojoList, this);
            adapter.notifyDataSetChanged();
            adapter.initNativeAds();
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            noContent.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
        }
    }
}
