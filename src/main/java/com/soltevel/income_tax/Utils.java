/*
 * Gives callers a yes/no connectivity answer and a fixed-text alert for the offline case.
 */
package com.soltevel.income_tax;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check and the message shown when the free version has no internet connection.
 */
public class Utils {

    public static boolean isNetwork(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Null means there is no default network, as MenuTest sets up with
        // setActiveNetworkInfo(null); both null and a network that is not yet connected give
        // false.
        return info != null && info.isConnected();
    }

    public static void showMsgInternet(Activity activity, int msgId) {
        new AlertDialog.Builder(activity)
                .setTitle("No internet connection")
                .setMessage("The free version needs an internet connection to open a book.")
                .setPositiveButton("OK", null)
                .show();
    }
}
