/*
 * Binds one list that mixes job postings and Facebook native ads to a RecyclerView, and picks each
 * row's layout from the runtime type of its element. Job rows show the posting's fields and two
 * buttons. The save button sends a GET request through the shared Volley queue to add or remove a
 * saved job. The apply button and the card both open JobDescriptionActivity with the job's ids.
 * initNativeAds loads ads through a NativeAdsManager, and addNativeAd splices each ad into the
 * same list the job rows come from, so that list is state shared by the caller and the ad code.
 */
package com.alsario.fullparttimejobs.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.alsario.fullparttimejobs.Activity.JobDescriptionActivity;
import com.alsario.fullparttimejobs.Model.JobPojo;
import com.alsario.fullparttimejobs.R;
import com.alsario.fullparttimejobs.Session.SessionManager;
import com.alsario.fullparttimejobs.Utility.ExtraOperations;
import com.alsario.fullparttimejobs.Utility.FbAds;
import com.alsario.fullparttimejobs.Utility.MySingleton;
import com.alsario.fullparttimejobs.common.Config;
import com.alsario.fullparttimejobs.common.Constant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds JobPojo and NativeAd elements side by side; getItemViewType and onBindViewHolder cast
     * by type, so an element of any other type fails when bound.
     */
    private ArrayList<Object> jobPojoList;
    private Context context;
    /**
     * Read once from the "Info" shared preferences under key "INFO", falling back to "done" when
     * the key is unset.
     */
    public String done;
    /**
     * Read from the session only in the constructor and sent as can_id in both save requests, so
     * the value is not refreshed while this adapter lives.
     */
    private String canId;
    private SessionManager session;
    private FbAds fbAds;

    /*FACEBOOK AD*/
    private static final String TAG = "Example";
    private NativeAdsManager fbNativeManager;
    private final int ITEM_TYPE_DATA = 0;
    private final int ITEM_TYPE_AD = 1;
    /**
     * Ad slot i goes at list index i * 5 + 4, so ad 0 lands at 4, ad 1 at 9 and ad 2 at 14: four
     * job rows come before the first ad and four more between each pair of ads.
     */
    private final int AD_POSITION = 4;
    private final int AD_POSITION_EVERY_COUNT = 5;

    /**
     * Ads placed so far, indexed by slot; addNativeAd checks it to find and replace an earlier ad
     * in the same slot.
     */
    private ArrayList<NativeAd> nativeAd = new ArrayList<>();

    /**
     * Caches the views of one list_row_job row so binding does not search the layout again.
     */
    public static class TargetViewHolder extends RecyclerView.ViewHolder {
        public CardView mainCard;
        public TextView txtTitle, txtSubTitle, txtDesignation, txtCity, txtCompany;
        public CircleImageView imgLogo;
        public Button saveBt, applyBt;

        TargetViewHolder(@NonNull View itemView) {
            super(itemView);
            mainCard = itemView.findViewById(R.id.mainCard);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtSubTitle = itemView.findViewById(R.id.txtSubTitle);
            txtDesignation = itemView.findViewById(R.id.txtDesignation);
            txtCity = itemView.findViewById(R.id.txtCity);
            txtCompany = itemView.findViewById(R.id.txtCompany);
            imgLogo = itemView.findViewById(R.id.imgLogo);
            saveBt = itemView.findViewById(R.id.saveBt);
            applyBt = itemView.findViewById(R.id.applyBt);

        }
    }

    /**
     * Wraps the container that the rendered ad view is placed into.
     */
    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {

        LinearLayout nativeAdContainer;

        NativeAdViewHolder(@NonNull View itemView) {
            super(itemView);
            nativeAdContainer = itemView.findViewById(R.id.adContainer);
        }
    }

    public JobListAdapter(ArrayList<Object> jobPojoList, Context context) {
        this.jobPojoList = jobPojoList;
        this.context = context;
        fbAds = new FbAds(context);
        // Asks the manager for up to 3 ads per load, so at most three ad slots are filled.
        fbNativeManager = new NativeAdsManager(context, Config.AD_FB_NATIVE, 3);
        session = new SessionManager(context);
        canId = session.getUserDetails().get("id");
        SharedPreferences prefs = context.getSharedPreferences(
                "Info", Context.MODE_PRIVATE);
        done = prefs.getString("INFO", "done");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType comes from getItemViewType; anything other than ITEM_TYPE_AD gets the job
        // layout.
        if (viewType == ITEM_TYPE_AD) {
            View v1 = inflater.inflate(R.layout.native_ads_row, parent, false);
            holder = new JobListAdapter.NativeAdViewHolder(v1);
        } else {
            View v1 = inflater.inflate(R.layout.list_row_job, parent, false);
            holder = new TargetViewHolder(v1);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's class matches the element's class because onCreateViewHolder chose the
        // holder from the element's type.
        if (holder instanceof TargetViewHolder) {
            final TargetViewHolder targetViewHolder = (TargetViewHolder) holder;
            final JobPojo jobPojo = (JobPojo) jobPojoList.get(position);
            targetViewHolder.txtTitle.setText(jobPojo.getTitle());
            targetViewHolder.txtSubTitle.setText(jobPojo.getDate_created());
            targetViewHolder.txtDesignation.setText(jobPojo.getDesignation_name());
            targetViewHolder.txtCity.setText(jobPojo.getCity());
            targetViewHolder.txtCompany.setText(jobPojo.getCompany_name());

            // The text "null", not a Java null, marks a job with no saved record; any other id
            // shows the saved label.
            if (jobPojo.getSave_id().equals("null")) {
                targetViewHolder.saveBt.setText("SAVE");
            } else {
                targetViewHolder.saveBt.setText("SAVED");
            }

            if (jobPojo.getApply_id().equals("null")) {
                targetViewHolder.applyBt.setText("APPLY");
            } else {
                targetViewHolder.applyBt.setText("APPLIED");
            }

            // The button's current label, not the JobPojo, decides whether a tap adds or removes
            // the save; onBindViewHolder sets that label from save_id.
            targetViewHolder.saveBt.setOnClickListener(view -> {
                if (session.isLoggedIn()) {
                    StringRequest stringRequest;
                    ExtraOperations extraOperations = new ExtraOperations();
                    // With no network connection the tap does nothing and shows no message.
                    if (extraOperations.haveNetworkConnection(context)) {
                        if (targetViewHolder.saveBt.getText().toString().trim().equals("SAVE")) {
                            // Job, candidate and company ids are appended with "&" after
                            // ADD_SAVE_JOB_URL, so all data travels in the query string.
                            stringRequest = new StringRequest(Request.Method.GET, Constant.ADD_SAVE_JOB_URL
                                    + "&job_id=" + jobPojo.getJob_id()
                                    + "&can_id=" + canId
                                    + "&com_id=" + jobPojo.getCmpny_id(),
                                    response -> {
                                        try {
                                            // Expects a reply of the form
                                            // {"result":[{"success":...,"msg":...}]}; a reply
                                            // missing these keys throws JSONException, and the
                                            // label stays as it was.
                                            JSONObject jsonObject = new JSONObject(response);
                                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                                            JSONObject object = jsonArray.getJSONObject(0);
                                            String success = object.getString("success");
                                            String msg = object.getString("msg");
                                            // Any success value other than "1" puts the label back
                                            // to SAVE and shows a generic message instead of the
                                            // server's.
                                            if (success.equals("1")) {
                                                targetViewHolder.saveBt.setText("SAVED");
                                                // The reply carries no save id; any value but "null"
                                                // keeps the row saved when it is bound again.
                                                jobPojo.setSave_id(jobPojo.getJob_id());
                                                Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show();
                                            } else {
                                                targetViewHolder.saveBt.setText("SAVE");
                                                Toast.makeText(context, "Added failed...!", Toast.LENGTH_LONG).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    },
                                    error -> error.printStackTrace()) {
                                // Volley sends getParams only as a body for POST or PUT, so for
                                // this GET the empty map has no effect.
                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> params = new HashMap<>();
                                    return params;
                                }
                            };
                        } else if (targetViewHolder.saveBt.getText().toString().trim().equals("SAVED")) {
                            // Removal sends only the job and candidate ids, without the company id
                            // used when adding.
                            stringRequest = new StringRequest(Request.Method.GET, Constant.DELETE_SAVE_JOB_URL
                                    + "&job_id=" + jobPojo.getJob_id()
                                    + "&can_id=" + canId,
                                    response -> {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                                            JSONObject object = jsonArray.getJSONObject(0);
                                            String success = object.getString("success");
                                            String msg = object.getString("msg");
                                            if (success.equals("1")) {
                                                targetViewHolder.saveBt.setText("SAVE");
                                                // Resetting to the text "null" makes a later rebind
                                                // of this row show SAVE again.
                                                jobPojo.setSave_id("null");
                                                Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show();
                                            } else {
                                                targetViewHolder.saveBt.setText("SAVED");
                                                Toast.makeText(context, "Added failed...!", Toast.LENGTH_LONG).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    },
                                    error -> error.printStackTrace()) {
                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> params = new HashMap<>();
                                    return params;
                                }
                            };
                        } else {
                            // Any other label leaves stringRequest unassigned, so the listener
                            // returns before queuing anything.
                            return;
                        }
                        // The request runs asynchronously; the label changes only once the reply
                        // arrives.
                        MySingleton.getInstance(context).addToRequestque(stringRequest);
                    }
                } else {

                    Toast.makeText(context, "Please login your account to save this job!!!", Toast.LENGTH_SHORT).show();
                }
            });

            // The apply button and the card do the same thing: they ask FbAds to load an
            // interstitial, then open the description screen with the job id and the save and
            // apply ids, either of which may be the text "null".
            targetViewHolder.applyBt.setOnClickListener(view -> {

                fbAds.loadInterstitialAd();

                Intent applyIntent = new Intent(context, JobDescriptionActivity.class);
                applyIntent.putExtra("job_id", jobPojo.getJob_id());
                applyIntent.putExtra("save_id", jobPojo.getSave_id());
                applyIntent.putExtra("apply_id", jobPojo.getApply_id());
                context.startActivity(applyIntent);
            });

            targetViewHolder.mainCard.setOnClickListener(view -> {
                fbAds.loadInterstitialAd();

                Intent applyIntent = new Intent(context, JobDescriptionActivity.class);
                applyIntent.putExtra("job_id", jobPojo.getJob_id());
                applyIntent.putExtra("save_id", jobPojo.getSave_id());
                applyIntent.putExtra("apply_id", jobPojo.getApply_id());
                context.startActivity(applyIntent);
            });



        } else {
            final NativeAdViewHolder nativeAdHolder = (NativeAdViewHolder) holder;
            NativeAd nativeAd = (NativeAd) jobPojoList.get(position);
            // Renders the ad with the library's fixed-height template; removeAllViews first,
            // because a recycled container may still hold the previous ad's view.
            View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
            nativeAdHolder.nativeAdContainer.removeAllViews();
            nativeAdHolder.nativeAdContainer.addView(adView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty RecyclerView rather than throwing.
        if (jobPojoList == null) {
            return 0;
        }
        return jobPojoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (jobPojoList.get(position) instanceof NativeAd) {
            return ITEM_TYPE_AD;
        } else {
            return ITEM_TYPE_DATA;
        }
    }


    public int getDrawableName(String name) {

        // Looks up a drawable resource id by its name; returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());

    }

    /**
     * If the slot already holds an ad, that ad is unregistered and removed from both lists before
     * the new one goes in. The ad is shown only when the list is longer than its index. For
     * example, with 7 jobs, slot 0 goes in at index 4 (size becomes 8), but slot 1 needs index 9
     * and is kept only in nativeAd.
     */
    public void addNativeAd(int position, NativeAd ad) {
        if (ad == null) return;
        if (nativeAd.size() > position && nativeAd.get(position) != null) { // Checking if already set that position or not
            nativeAd.get(position).unregisterView(); // Unregister native ad view
            jobPojoList.remove(position * AD_POSITION_EVERY_COUNT + AD_POSITION);   // Remove from post list
            nativeAd.remove(position);    // Remove from ad list
            notifyDataSetChanged();
        }
        // add at an index needs position to be no larger than nativeAd's size; initNativeAds
        // passes slots 0, 1, 2 in order.
        nativeAd.add(position, ad);
        int adPosition = position * AD_POSITION_EVERY_COUNT + AD_POSITION;
        if (jobPojoList.size() > adPosition) {   // If fixed position row already exists
            jobPojoList.add(adPosition, ad);   // Add ad data at position
            notifyItemInserted(adPosition);        // Add ad in UI
        }
    }

    /**
     * Sets the listener before loadAds so the loaded callback is in place. Each unique ad is then
     * handed to addNativeAd with its index as the slot. Load errors are ignored, leaving the list
     * with jobs only. Slots past the list's end at load time are not shown.
     */
    public void initNativeAds() {

        Log.i(TAG, "Size of adapter!" + jobPojoList.size());
        fbNativeManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                Log.i(TAG, "onAdsLoaded!" + fbNativeManager.getUniqueNativeAdCount());
                for (int i = 0, count = fbNativeManager.getUniqueNativeAdCount(); i < count; i++) {
                    NativeAd nativeAd = fbNativeManager.nextNativeAd();
                    addNativeAd(i, nativeAd);
                }
            }

            @Override
            public void onAdError(AdError adError) {
            }
        });
        fbNativeManager.loadAds();

    }


}
