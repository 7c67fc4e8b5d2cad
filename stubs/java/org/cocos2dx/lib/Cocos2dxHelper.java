// Stand-in for the Cocos2d-x engine's helper: the values the Java side sets go to the running
// activity's preferences file Cocos2dxPrefsFile, where the game reads them.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;

public class Cocos2dxHelper {
    private static final String PREFS_NAME = "Cocos2dxPrefsFile";
    private static Activity sActivity;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static void setFloatForKey(String key, float value) {
        sActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putFloat(key, value).apply();
    }
}
