// Stand-in for the Google Mobile Ads SDK: the plain ad service behind the other stand-in classes of
// this package. It fills every request, answering on the main looper as the SDK does, and logs each
// request, fill, show and dismissal under TAG.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public class AdService {
    public static final String TAG = "Ads";

    /** Set only by a test's own call: while true, every load answers onAdFailedToLoad. */
    public static boolean failLoads = false;

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void load(String format, String adUnitId, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        Log.i(TAG, "request " + format + " " + adUnitId);
        post(() -> {
            if (failLoads) {
                Log.i(TAG, "no fill " + format);
                onFailed.accept(new LoadAdError());
            } else {
                Log.i(TAG, "fill " + format);
                onLoaded.run();
            }
        });
    }

    /** The ad covers the screen at once; the player closes it later. */
    public static void show(String format, FullScreenContentCallback callback) {
        Log.i(TAG, "show " + format);
        callback.onAdShowedFullScreenContent();
        post(() -> {
            Log.i(TAG, "dismiss " + format);
            callback.onAdDismissedFullScreenContent();
        });
    }
}
