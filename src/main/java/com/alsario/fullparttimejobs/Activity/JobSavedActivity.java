/*
 * Shows the signed-in candidate's saved jobs as a vertical list. onCreate sets up the toolbar,
 * reads the candidate id from the session and, when a network is present, calls loadJob, which
 * sends a JSON-array request to the URL from getJobUrl with that id appended.
 * jsonParseDataAfterWebcallJob turns the reply into JobPojo items and then shows either the list
 * or the empty view. getJobUrl and getTitleRes are protected hooks, so a subclass can reuse this
 * whole flow with another list and title.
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobSavedActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public ActionBar actionBar;
    public SessionManager session;
    private RecyclerView recyclerView;
    public JobListAdapter adapter;
    /**
     * Holds only JobPojo objects here; it is emptied and refilled on every reply.
     */
    private ArrayList<Object> jobPojoList;
    public JsonArrayRequest jsonArrayRequest;
    public RequestQueue requestQueue;
    private ProgressBar progressBar;
    private LinearLayout noContent;
    /**
     * Taken from the session's "id" entry; HashMap.get gives null when that key is absent, and
     * string concatenation then sends the text "null".
     */
    public String canId;
    public String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_saved);

        jobPojoList = new ArrayList<>();

        //init toolbar layout
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Read from the overridable hook, so a subclass renames the screen without touching
        // onCreate.
        actionBar.setTitle(getTitleRes());

        session = new SessionManager(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        canId = user.get("id");

        noContent = findViewById(R.id.noContent);

        progressBar = findViewById(R.id.progressBar);

        //init recycler view
        recyclerView = findViewById(R.id.recyclerView);
        // A fixed size lets the list skip re-measuring itself when items change, and with nested
        // scrolling off it does not pass scroll events to a scrolling parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ExtraOperations operations = new ExtraOperations();

        //call to load job
        if (operations.haveNetworkConnection(this)) {
            loadJob();
        } else {
            // With no connection, no request is sent and nothing retries later; the list, empty
            // view and spinner keep the visibility they were inflated with.
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar arrow runs the normal back handling, so it closes this screen just as the
        // system back button does.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * The server list this screen shows; JobAppliedActivity and JobOpeningActivity show others.
     */
    protected String getJobUrl() {
        return Constant.GET_SAVE_JOB_URL;
    }

    protected int getTitleRes() {
        return R.string.job_saved;
    }

    private void loadJob() {
        // Only the spinner is shown while the request runs, so an old list or the empty message
        // never shows alongside it.
        recyclerView.setVisibility(View.GONE);
        noContent.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The id is appended after '&', so the URL from getJobUrl must already contain a query
        // string.
        jsonArrayRequest = new JsonArrayRequest(getJobUrl() + "&can_id=" + canId,
                response -> {

                    // The spinner goes off first; the parse step then chooses between the list and
                    // the empty view.
                    progressBar.setVisibility(View.GONE);

                    jsonParseDataAfterWebcallJob(response);

                }, error -> {
            // Any failure, including a network error, an error status or a body that is not a JSON
            // array, shows the empty view; there is no retry.
            error.printStackTrace();
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
        });

        // The request joins the queue held by MySingleton; Volley delivers both callbacks on the
        // main thread, which is why they change views directly.
        requestQueue = MySingleton.getInstance(this).getRequestQueue();
        requestQueue.add(jsonArrayRequest);
    }

    private void jsonParseDataAfterWebcallJob(JSONArray array) {
        // Clearing first keeps a second reply from stacking on top of the rows from an earlier
        // one.
        jobPojoList.clear();
        for (int i = 0; i < array.length(); i++) {
            JobPojo jobPojo = new JobPojo();
            JSONObject json;
            try {
                // getString throws when a key is missing, and the catch below then skips the
                // remaining keys but still adds the item. For example, with 3 objects where the
                // second lacks "save_id", the list gets 3 rows, and the second has no save_id,
                // apply_id, que1 or que2.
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

        // Every array element adds one item, so the list is empty only when the server sent an
        // empty array.
        if (!jobPojoList.isEmpty()) {
            // A new adapter is built for each reply, and initNativeAds runs before the adapter is
            // attached to the list.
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
