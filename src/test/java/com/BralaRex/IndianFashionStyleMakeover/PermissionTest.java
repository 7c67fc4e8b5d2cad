/*
 * Feeds three permission results to the launched activity, and after each one calls
 * isGrantsPermission and reads the isPermissionGrantByAlex flag; only a result that grants every
 * asked permission leaves it true.
 */
package com.BralaRex.IndianFashionStyleMakeover;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    @Test
    public void flagIsStoredOnlyWhenEveryAskedPermissionIsGranted() {
        AppActivity activity = Launch.launch().get();
        // Reuses the activity's own request code and permission list, so the results answer its
        // request.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

        // An empty result, as when the request is interrupted, leaves the flag false; the default
        // of true makes a missing key fail.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[0]);
        AppActivity.isGrantsPermission();
        assertFalse(Launch.prefs(activity).getBoolean("isPermissionGrantByAlex", true));

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{GRANTED, DENIED});
        AppActivity.isGrantsPermission();
        assertFalse(Launch.prefs(activity).getBoolean("isPermissionGrantByAlex", true));

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{GRANTED, GRANTED});
        AppActivity.isGrantsPermission();
        // The default is false here, so only a stored true passes.
        assertTrue(Launch.prefs(activity).getBoolean("isPermissionGrantByAlex", false));
    }
}
