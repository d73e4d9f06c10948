/* Stand-in for Google Fit (play-services-fitness, not served by any registry here): a plain stand-in that lets the app run; only what the app calls. */
package com.google.android.gms.fitness;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Fitness {

    public static HistoryClient getHistoryClient(Activity activity, GoogleSignInAccount account) {
        return HistoryClient.INSTANCE;
    }
}
