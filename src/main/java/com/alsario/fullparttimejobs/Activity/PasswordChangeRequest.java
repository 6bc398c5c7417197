/*
 * Builds a Volley StringRequest whose form body holds the dashboard's current newPassSt. Volley
 * reads that field when it builds the request body, not when the request is constructed.
 */
package com.alsario.fullparttimejobs.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PasswordChangeRequest extends StringRequest {
    final DashboardActivity activity;

    PasswordChangeRequest(DashboardActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("password", activity.newPassSt);
        return params;
    }
}
