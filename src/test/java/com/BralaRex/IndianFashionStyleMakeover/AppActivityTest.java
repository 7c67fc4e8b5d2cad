/*
 * Robolectric tests that launch AppActivity on a 360x640 dp screen at density 3 and check what it
 * leaves behind: preference values, the permission request, views added to the content view,
 * picture copies in external storage, started intents and ad traffic. Ad traffic is counted from
 * the ad service's log lines through adLog. Load answers and dismissals wait on the main looper
 * until idle runs them. cleanUp resets the static failLoads and deletes the picture file after
 * every test.
 */
package com.BralaRex.IndianFashionStyleMakeover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdService;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppActivityTest {
    /**
     * Tests that share or save write a 64x32 PNG here first, and the copies are recognised by
     * those dimensions.
     */
    static final File GAME_PICTURE = new File("/data/data/com.BralaRex.IndianFashionStyleMakeover/files/IndianBrideFashion.png");

    /** How many times the ad stand-in logged a line that starts so. */
    static long adLog(String start) {
        // Matches by prefix, so "request interstitial" also counts the line that carries the ad
        // unit id after it.
        return ShadowLog.getLogsForTag(AdService.TAG).stream().filter(l -> l.msg.startsWith(start)).count();
    }

    static AdView banner(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) {
                return (AdView) content.getChildAt(i);
            }
        }
        return null;
    }

    static void idle() {
        // Runs every queued main-looper task, including those posted while it runs; ad fills and
        // dismissals arrive only through here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void cleanUp() {
        // Both are static or on disk, so without this a later test would inherit failed loads and
        // a leftover picture.
        AdService.failLoads = false;
        GAME_PICTURE.delete();
    }

    @Test
    public void launchResetsFlagAsksMediaPermissionAndScalesViewToBanner() {
        AppActivity activity = Launch.launch().get();
        // Default true, so the check fails unless launch actually wrote false.
        assertFalse(Launch.prefs(activity).getBoolean("isPermissionGrantByAlex", true));
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Idle first: the expected ViewScale holds only once the queued ad answers have run.
        idle();
        // 640dp x 3 = 1920 px of screen, 50dp x 3 = 150 px of banner
        assertEquals((1920f - 150f) / 1920f, Launch.prefs(activity).getFloat("ViewScale", 0f), 1e-6f);
        assertEquals(Color.BLACK, ((ColorDrawable) banner(activity).getBackground()).getColor());
        assertEquals(1, adLog("request interstitial"));
    }

    @Test
    public void iconAdsOverlayTheirRectangleAndAreCleared() {
        Activity activity = Launch.launch().get();
        AppActivity.showIconAd_Back(10, 20, 30, 40);
        AppActivity.showIconAd_Front(50, 60, 70, 80);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The two icons are the last children, back before front, so they were appended in call
        // order and front draws over back.
        ImageView back = (ImageView) content.getChildAt(content.getChildCount() - 2);
        ImageView front = (ImageView) content.getChildAt(content.getChildCount() - 1);
        assertIcon(back, 10, 20, 30, 40, R.mipmap.iconadback);
        assertIcon(front, 50, 60, 70, 80, R.mipmap.iconadfront);

        AppActivity.RemoveIconAd_BackFront();
        assertNull(back.getDrawable());
        assertNull(front.getDrawable());
    }

    private static void assertIcon(ImageView icon, int x, int y, int width, int height, int image) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
        assertArrayEquals(new int[]{x, y, width, height}, new int[]{params.leftMargin, params.topMargin, params.width, params.height});
        // Only the middle pixel is compared, so a bitmap of another size still passes if that
        // pixel matches the resource's.
        assertEquals(centre(BitmapFactory.decodeResource(icon.getResources(), image)),
                centre(((BitmapDrawable) icon.getDrawable()).getBitmap()));
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void writeGamePicture() throws IOException {
        GAME_PICTURE.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(GAME_PICTURE)) {
            // A new ARGB_8888 bitmap is fully transparent; only its 64x32 size matters later.
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void assertPicture(File file) {
        Bitmap copy = BitmapFactory.decodeFile(file.getPath());
        assertArrayEquals(new int[]{64, 32}, new int[]{copy.getWidth(), copy.getHeight()});
    }

    @Test
    public void shareCopiesGamePictureAndSendsItWithStoreLink() throws IOException {
        Activity activity = Launch.launch().get();
        writeGamePicture();
        StrictMode.enableDeathOnFileUriExposure(); // as Android does for a target SDK of 24 and up
        AppActivity.OpenShareSheetJNI();

        assertPicture(new File(Environment.getExternalStorageDirectory(), "IndianBrideFashion/IndianBrideFashion.png"));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/"));
        assertEquals("image/png", share.getType());
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // Opening the Uri through the content resolver and decoding width 64 shows that it leads
        // to the copied picture.
        try (InputStream in = activity.getContentResolver().openInputStream(picture)) {
            assertEquals(64, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void saveWritesTimeStampedCopyAndInsertsIntoMediaStore() throws IOException {
        Activity activity = Launch.launch().get();
        writeGamePicture();
        AppActivity.SaveImageAndroidJNI(false);

        // Accepted names are the picture's name, eight digits, an underscore, six digits and .png;
        // exactly one such copy must exist.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "IndianBrideFashion")
                .listFiles((dir, name) -> name.matches("IndianBrideFashion\\d{8}_\\d{6}\\.png"));
        assertEquals(1, saved.length);
        assertPicture(saved[0]);
        // get(0) throws if nothing was inserted; the display name carries no time stamp or
        // extension.
        ContentValues row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("IndianBrideFashion", row.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
    }

    @Test
    public void bannerHidesAndShows() {
        AdView banner = banner(Launch.launch().get());
        AppActivity.Hide_Banner_Ad();
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(banner.isEnabled());
        AppActivity.Show_Banner_Ad();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.isEnabled());
    }

    @Test
    public void loadedInterstitialIsShownAndReplacedAfterDismissal() {
        Launch.launch();
        // Let the launch's interstitial request fill before asking to show it.
        idle();
        AppActivity.Show_Fullscreen_Ad();
        assertEquals(1, adLog("show interstitial"));
        idle();
        assertEquals(1, adLog("dismiss interstitial"));
        // The dismissal led to a second interstitial request.
        assertEquals(2, adLog("request interstitial"));
    }

    @Test
    public void failedLoadsShowNoInterstitialAndKeepFullView() {
        AdService.failLoads = true;
        Activity activity = Launch.launch().get();
        idle();
        AppActivity.Show_Fullscreen_Ad();
        idle();
        assertEquals(0, adLog("show interstitial"));
        // Two requests, although nothing ever loaded to show.
        assertEquals(2, adLog("request interstitial"));
        // Exactly 1: with the banner never filled, no banner height is taken off, unlike the
        // 0.921875 after a fill.
        assertEquals(1f, Launch.prefs(activity).getFloat("ViewScale", 0f), 0f);
    }
}
