/*
 * Answers whether a network is connected right now through one shared instance. Every getInstance
 * call overwrites its context with the application context, so isOnline only works after
 * getInstance has been called at least once.
 */
package com.TelneRo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network now.
 */
public class AppOnlineStatus {

    private static final AppOnlineStatus instance = new AppOnlineStatus();

    private Context context;

    public static AppOnlineStatus getInstance(Context ctx) {
        instance.context = ctx.getApplicationContext();
        return instance;
    }

    public boolean isOnline() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // When there is no active network, getActiveNetworkInfo gives null, and that counts as
        // offline.
        return info != null && info.isConnected();
    }
}
