/*
 * Sends the launched app to the background and back several times and counts app-open requests and
 * shows from the ad log. It checks that the banner hides while the ad is up, that a banner click
 * skips one return's ad, and that an open interstitial blocks it.
 */
package com.BralaRex.IndianFashionStyleMakeover;

import static com.BralaRex.IndianFashionStyleMakeover.AppActivityTest.adLog;
import static com.BralaRex.IndianFashionStyleMakeover.AppActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** ProcessLifecycleOwner is process-wide: this class runs in a JVM of its own, with one test. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    private final ActivityController<AppActivity> controller = Launch.launch();

    /** The app goes to the background and comes back: ProcessLifecycleOwner waits 700 ms before ON_STOP. */
    private void backAndForth() {
        controller.pause().stop();
        // One second is past that delay, so ON_STOP has fired before the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
    }

    @Test
    public void appOpenAdShowsOnReturnUnlessBannerWasClickedOrInterstitialIsUp() {
        idle();
        assertEquals(1, adLog("request app-open"));
        AdView banner = AppActivityTest.banner(controller.get());

        backAndForth();
        assertEquals(1, adLog("show app-open"));
        // Still hidden: the dismissal is posted and runs only at the next idle.
        assertEquals(View.GONE, banner.getVisibility());
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, adLog("request app-open"));

        banner.performClick();
        backAndForth();
        assertEquals(1, adLog("show app-open"));
        // That return showed nothing but still requested a new ad.
        assertEquals(3, adLog("request app-open"));
        backAndForth();
        // The click skipped only one return.
        assertEquals(2, adLog("show app-open"));
        idle();

        AppActivity.Show_Fullscreen_Ad();
        // The interstitial's dismissal is still queued, so it is on screen when the foreground
        // call comes.
        controller.get().onMoveToForeground();
        assertEquals(1, adLog("show interstitial"));
        assertEquals(2, adLog("show app-open"));
    }
}
