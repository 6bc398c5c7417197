/*
 * onCreateView wires the list and the pay button, then starts loadPlans. Its reply attaches an
 * adapter whose row taps call choosePlan. choosePlan records the plan in selectedPlan and
 * broadcasts its fields inside the app. startPayment reads that same field, so the pay button has
 * an effect only after a row has been tapped.
 */
package com.alsario.fullparttimejobs.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.alsario.fullparttimejobs.Activity.DashboardActivity;
import com.alsario.fullparttimejobs.Adapter.MembershipAdapter;
import com.alsario.fullparttimejobs.Model.MembershipPojo;
import com.alsario.fullparttimejobs.R;
import com.alsario.fullparttimejobs.Utility.MySingleton;
import com.alsario.fullparttimejobs.common.Constant;
import com.razorpay.Checkout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the membership plans; the picked plan is handed to DashboardActivity's receiver, and
 * paying opens Razorpay's checkout for it on the dashboard, which takes the result.
 */
public class MembershipFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * Set only in choosePlan. While it is still null, startPayment returns without doing anything.
     */
    private MembershipPojo selectedPlan;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_membership, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.payBt).setOnClickListener(v -> startPayment());
        loadPlans();
        return view;
    }

    private void loadPlans() {
        // This is a GET of a JSON array. Each element needs id, name, price as strings and post
        // and validity as ints. A malformed element is skipped with its trace printed, and the
        // remaining plans still show.
        JsonArrayRequest request = new JsonArrayRequest(Constant.LIST_MEMBERSHIP_URL, response -> {
            ArrayList<MembershipPojo> membershipPojoList = new ArrayList<>();
            for (int i = 0; i < response.length(); i++) {
                try {
                    JSONObject json = response.getJSONObject(i);
                    membershipPojoList.add(new MembershipPojo(json.getString("id"), json.getString("name"),
                            json.getInt("post"), json.getString("price"), json.getInt("validity")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The reply can arrive after the fragment has been detached. isAdded stops the adapter
            // from being built with a null context in that case.
            if (isAdded()) {
                MembershipAdapter adapter = new MembershipAdapter(membershipPojoList, getContext());
                adapter.setOnItemClickListener((v, model, position) -> choosePlan(model));
                recyclerView.setAdapter(adapter);
            }
        }, Throwable::printStackTrace);
        MySingleton.getInstance(requireContext()).addToRequestque(request);
    }

    private void choosePlan(MembershipPojo plan) {
        selectedPlan = plan;
        // LocalBroadcastManager delivers only inside this process, to receivers registered for
        // DashboardActivity's filter name.
        Intent intent = new Intent(DashboardActivity.SOME_INTENT_FILTER_NAME);
        intent.putExtra("PACKAGE_NAME_KEY", plan.getName());
        // Validity is read from the public field; the other values come through getters.
        intent.putExtra("VALIDITY_KEY", plan.validity);
        intent.putExtra("POST_KEY", plan.getPost());
        intent.putExtra("ITEM_ID_KEY", plan.getId());
        intent.putExtra("PRICE_KEY", plan.getPrice());
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
    }

    private void startPayment() {
        if (selectedPlan == null) {
            return;
        }
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", selectedPlan.getName());
            options.put("currency", "INR");
            // Razorpay takes the amount in paise. Rounding absorbs double error: "19.99" times 100
            // gives 1998.9999999999998, which rounds to 1999. A price that is not a number throws
            // NumberFormatException and ends in the catch below.
            options.put("amount", Math.round(Double.parseDouble(selectedPlan.getPrice()) * 100));
            new Checkout().open(requireActivity(), options);
        } catch (Exception e) {
            // Any failure here, whether in building the options, parsing the price or opening
            // checkout, ends in a short toast with the exception message.
            Toast.makeText(getContext(), "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
