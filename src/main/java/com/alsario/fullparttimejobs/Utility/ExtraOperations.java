/*
 * Answers whether a network is connected; LoginActivity calls it before sending its request.
 */
package com.alsario.fullparttimejobs.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ExtraOperations {

    /**
     * True when the connectivity service reports a connected network.
     */
    public boolean haveNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as having no active network, so the result is
        // false.
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
