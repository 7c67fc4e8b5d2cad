package com.BralaRex.IndianFashionStyleMakeover;

import static com.BralaRex.IndianFashionStyleMakeover.AppActivityTest.adLog;
import static com.BralaRex.IndianFashionStyleMakeover.AppActivityTest.idle;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ProcessLifecycleOwner is process-wide: this class runs in a JVM of its own, with one test. */
@RunWith(RobolectricTestRunner.class)
public class RelaunchTest {
    @Test
    public void secondLaunchWhileAppIsStartedCompletesAndRequestsAppOpenAd() {
        Launch.launch();
        idle();
        assertEquals(1, adLog("request app-open"));

        Launch.launch();
        assertEquals(2, adLog("request app-open"));
    }
}
