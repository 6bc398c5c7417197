/*
 * Lazily created holder of one Volley RequestQueue shared by every screen that sends requests.
 */
package com.alsario.fullparttimejobs.Utility;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue.
 */
public class MySingleton {
    private static MySingleton mInstance;
    private RequestQueue requestQueue;

    private MySingleton(Context context) {
        // The application context is used so the queue does not keep the first activity that asked
        // for it.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized, so two threads cannot build two queues; the contexts passed on later calls are
     * ignored.
     */
    public static synchronized MySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MySingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestque(Request<T> request) {
        requestQueue.add(request);
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
