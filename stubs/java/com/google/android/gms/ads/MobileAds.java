// Stand-in for the Google Mobile Ads SDK (see AdService).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i(AdService.TAG, "initialize");
        // Empty status, unlike the SDK, which reports each adapter.
        AdService.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
