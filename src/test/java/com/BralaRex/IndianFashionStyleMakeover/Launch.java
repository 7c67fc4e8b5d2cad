package com.BralaRex.IndianFashionStyleMakeover;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: Android's part, played by Robolectric. Run it with mvn -q test -Dtest=Launch; it prints
 * what the game reads from Cocos2dxPrefsFile once the activity is up.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /** Android creates the manifest's InitializationProvider at process start, then launches AppActivity. */
    static ActivityController<AppActivity> launch() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.BralaRex.IndianFashionStyleMakeover.androidx-startup");
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(AppActivity.MY_PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Test
    public void start() {
        AppActivity activity = launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = prefs(activity);
        System.out.println("ViewScale=" + prefs.getFloat("ViewScale", 0f)
                + " isPermissionGrantByAlex=" + prefs.getBoolean("isPermissionGrantByAlex", false));
    }
}
