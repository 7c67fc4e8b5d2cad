// Stand-in for the Google Mobile Ads SDK (see AdService).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
