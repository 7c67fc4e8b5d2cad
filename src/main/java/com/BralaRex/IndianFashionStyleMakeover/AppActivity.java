/*
 * Runs the Cocos2d-x game activity and the Android glue the game calls into. The glue covers a
 * bottom banner, interstitial and app-open ads, runtime storage or media permissions recorded as a
 * shared-preferences flag, and export of a PNG from the app's files directory to external storage,
 * the gallery or a send intent. onCreate sets the static `me` first, since every static method
 * posts UI work to it or uses it as a context. It then requests permissions, starts Mobile Ads
 * (which loads an interstitial), adds the banner and subscribes to process foreground events.
 * Static flags set by the banner and interstitial callbacks are read by AppOpenAdManager, which
 * drops a ready app-open ad while any of them is set.
 */
package com.BralaRex.IndianFashionStyleMakeover;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Implements ActivityLifecycleCallbacks to follow the most recently started activity, and
 * LifecycleObserver to receive process-wide ON_START events that trigger the app-open ad.
 */
public class AppActivity extends Cocos2dxActivity implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Preferences file used for every permission flag write in this class.
     */
    public static final String MY_PREFS_NAME = "Cocos2dxPrefsFile";
    /**
     * Interstitial ready to show; null while none is loaded, after a dismissal, and after a failed
     * load or show.
     */
    private static InterstitialAd interstitial;
    private static final String Interstitial_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Activity that all static methods post to and pass as context; it is set at the start of
     * onCreate, so a static call made before that finds it null.
     */
    public static Activity me;

    private static AdView bottom_banner_adView;
    private static final String Banner_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String Rewarded_ID = "";
    private static final String Box_Ad_ID = "";

    /**
     * isAdClicked is set by a banner click, and isFullAd_Showing follows the interstitial.
     * AppOpenAdManager discards an available app-open ad whenever any of these four flags is true.
     */
    private static boolean isAdClicked = false;
    private static boolean isFullAd_Showing = false;
    private static boolean isRewardAd_Loading = false;
    private static boolean isBoxAdLoading = false;

    FrameLayout.LayoutParams bottom_adParams;

    /**
     * Latest back and front icon views added by showIconAd_Back and showIconAd_Front;
     * RemoveIconAd_BackFront blanks their images.
     */
    private static ImageView iconAdBackView;
    private static ImageView iconAdFrontView;

    /**
     * Display height in pixels, read once in onCreate and used to scale the game view when the
     * banner loads.
     */
    private static int screenHeight;

    private AppOpenAdManager appOpenAdManager;
    /**
     * Activity the app-open ad is shown on; it starts as this activity and, on Android 10 and
     * above, follows onActivityStarted.
     */
    private Activity currentActivity;

    private static final String AD_UNIT_ID = "YOUR_APP_OPEN_AD_UNIT_ID";

    /**
     * Request code sent with every permission request.
     */
    private static final int PERMISSION_REQUEST_CODE = 9001;

    /**
     * Set either by askForPermission when permissions are already held or by
     * onRequestPermissionsResult after the dialog; hasPermission copies a true value into
     * preferences.
     */
    private static boolean isPermissionGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        this.currentActivity = this;
        MultiDex.install(me);

        // Resets the preferences flag to false on every launch, so it reads true only after a
        // grant is seen during this run, or on devices below Android 6.
        SharedPreferences.Editor editor = me.getSharedPreferences(MY_PREFS_NAME, me.MODE_PRIVATE).edit();
        editor.putBoolean("isPermissionGrantByAlex", false);
        editor.apply();

        // Starts at full scale; the banner's onAdLoaded lowers it once a banner has arrived.
        Cocos2dxHelper.setFloatForKey("ViewScale",1.0f);

        final  Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;

        // Activity lifecycle callbacks are registered only on Android 10 and above, so on older
        // versions currentActivity stays this activity.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            registerActivityLifecycleCallbacks(this);
        }
        // askForPermission sets isPermissionGranted at once only when the permissions are already
        // held, and hasPermission then stores it. A grant from the dialog arrives later and
        // reaches preferences only when isGrantsPermission is called.
        askForPermission();
        hasPermission();

        // Initialize the Google Mobile Ads SDK.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // The first interstitial load waits for SDK initialization to complete.
                    Load_Interstitial_Ad();
                }
            });

        // Banner Ad
        bottom_banner_adView = new AdView(this);
        bottom_banner_adView.setAdSize(AdSize.BANNER);
        bottom_banner_adView.setAdUnitId(Banner_ID);
        AdRequest ad_request_bottom_banner = new AdRequest.Builder().build();
        bottom_banner_adView.loadAd(ad_request_bottom_banner);
        bottom_adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        // addContentView lays the banner on top of the existing game view, anchored bottom centre.
        addContentView(bottom_banner_adView,bottom_adParams);
        bottom_banner_adView.setAdListener(new AdListener(){
            @Override
            public void onAdClicked() {
                // A click takes the user out of the app; this flag stops the app-open ad from
                // showing when they come back.
                isAdClicked = true;
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                bottom_banner_adView.setBackgroundColor(Color.BLACK);
                // Shrinks the game view so it ends above the banner. For example, a 1920 px screen
                // with a 150 px banner (50 dp at 3x density) gives (1920 - 150) / 1920 = 0.921875.
                // The division is floating point because heightAboveBanner is a float.
                int bannerHeight = AdSize.BANNER.getHeightInPixels(me);
                float heightAboveBanner = screenHeight - bannerHeight;
                float curScale = heightAboveBanner /  screenHeight ;
                Cocos2dxHelper.setFloatForKey("ViewScale",curScale);
            }
        });

        // The manager comes first: when the app is already started, addObserver delivers ON_START at once.
        appOpenAdManager = new AppOpenAdManager();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        // A destroyed instance no longer hears the app come to the foreground; the new one does.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        super.onDestroy();
    }

    /**
     * Coordinates are pixel margins from the top left. Each call adds a new ImageView, and
     * iconAdBackView keeps only the latest one.
     */
    public static void showIconAd_Back(int _x,int _y,int _width,int _height){
        me.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                FrameLayout.LayoutParams _param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                _param.leftMargin = _x;
                _param.topMargin = _y;
                _param.width = _width;
                _param.height = _height;
                _param.gravity = Gravity.TOP | Gravity.LEFT;

                iconAdBackView = new ImageView(me);
                iconAdBackView.setImageResource(R.mipmap.iconadback);
                me.addContentView(iconAdBackView,_param);
            }
        });
    }

    /**
     * Same as showIconAd_Back, but adds the front image and keeps it in iconAdFrontView.
     */
    public static void showIconAd_Front(int _x,int _y,int _width,int _height){
        me.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                FrameLayout.LayoutParams _param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                _param.leftMargin = _x;
                _param.topMargin = _y;
                _param.width = _width;
                _param.height = _height;
                _param.gravity = Gravity.TOP | Gravity.LEFT;

                iconAdFrontView = new ImageView(me);
                iconAdFrontView.setImageResource(R.mipmap.iconadfront);
                me.addContentView(iconAdFrontView,_param);
            }
        });
    }

    /**
     * Clears the images with resource 0 rather than removing the views, so the ImageViews stay in
     * the layout with nothing drawn. The null check looks only at the back view, so it expects the
     * front view to exist whenever the back one does.
     */
    public static void RemoveIconAd_BackFront(){
        me.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                if(iconAdBackView != null) {
                    iconAdBackView.setImageResource(0);
                    iconAdFrontView.setImageResource(0);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){   //Android 14

            isPermissionGranted = grantResults.length == 2
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED;
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){   //Android 13

            isPermissionGranted = grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        }else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){   //Android 10 and above

            isPermissionGranted = grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED;


        }else {
            isPermissionGranted = grantResults.length == 2
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED;
        }

    }

    /**
     * On Android 6 and above this requests the level-specific permission set only when it is
     * missing, then separately sets isPermissionGranted if the set is already held. Below Android
     * 6 there are no runtime permissions, so it writes true straight to preferences.
     */
    public void askForPermission(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){  //Android 14
                // The dialog is requested only when both media permissions are missing; holding
                // just one skips the dialog, yet only holding both sets the flag.
                if ((ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
                        && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) != PackageManager.PERMISSION_GRANTED)){
                    requestPermissions(
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED},
                            PERMISSION_REQUEST_CODE);
                }

                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED){
                    isPermissionGranted = true;
                }


            }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){

                if ((ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
                        ){
                    requestPermissions(new String[]{
                                    Manifest.permission.READ_MEDIA_IMAGES},
                            PERMISSION_REQUEST_CODE);
                }

                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED ){
                    isPermissionGranted = true;
                }


            }else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){

                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, },
                            PERMISSION_REQUEST_CODE);
                }

                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    isPermissionGranted = true;
                }

            }else {
                // As on Android 14, a request is made only when both permissions are missing, but
                // the flag needs both to be held.
                if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

                }

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = true;
                }
            }

        }else {

            SharedPreferences.Editor editor = me.getSharedPreferences(MY_PREFS_NAME, me.MODE_PRIVATE).edit();
            editor.putBoolean("isPermissionGrantByAlex", true);
            editor.apply();
        }
    }

    /**
     * Only ever writes true; when isPermissionGranted is false, the preferences flag keeps its
     * previous value (false after onCreate's reset).
     */
    public static void hasPermission(){
        if(isPermissionGranted) {

            SharedPreferences.Editor editor = me.getSharedPreferences(MY_PREFS_NAME, me.MODE_PRIVATE).edit();
            editor.putBoolean("isPermissionGrantByAlex", true);
            editor.apply();

        }
    }

    /**
     * Re-check entry point: stores a grant that onRequestPermissionsResult recorded after the
     * dialog.
     */
    public static void isGrantsPermission(){
        hasPermission();
    }

    /**
     * Copies the PNG from the app's files directory to a fixed name in an external folder,
     * overwriting any earlier copy. It then starts an ACTION_SEND intent carrying that copy as a
     * FileProvider content URI along with a text extra.
     */
    public static void OpenShareSheetJNI(){

        //Path where image is stored
        String path = "/data/data/com.BralaRex.IndianFashionStyleMakeover/files/IndianBrideFashion.png";
        System.out.println("Path to check --"+path);

        //Decode the image
        File f = new File(path);
        // decodeFile returns null when the file is missing or cannot be decoded. In that case
        // compress throws inside the try, the exception is printed, and an empty file is left
        // behind for the steps after it.
        Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
        OutputStream fOutputStream = null;
        //Create another directory inside root path and store image in that path
        File externalRoot = Environment.getExternalStorageDirectory();
        File pictureDir = new File(externalRoot.getAbsolutePath() + "/IndianBrideFashion/");
        // mkdirs does nothing when the folder already exists, so repeated calls are harmless.
        pictureDir.mkdirs();
        File file = new File(pictureDir,"IndianBrideFashion" + ".png" );

        System.out.println("Paht to check dir --"+pictureDir);

        try {
            fOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);
            fOutputStream.flush();
            fOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Also closed when compress or the write throws.
            try { if (fOutputStream != null) fOutputStream.close(); } catch (Exception ignored) { }
        }

        // Share the picture and the store link
        String imagePath = file.getPath();
        System.out.println("imagepath --"+imagePath);
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider". getUriForFile throws IllegalArgumentException for a file outside that
        // provider's configured paths.
        Uri imageUri = FileProvider.getUriForFile(me, me.getPackageName() + ".fileprovider", file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/png");
        me.startActivity(shareIntent);
    }

    /**
     * Unlike the share method, this writes a timestamped copy, so earlier saves are kept, and it
     * also inserts the bitmap into MediaStore as a separate gallery entry.
     */
    public static void SaveImageAndroidJNI(boolean bugID) {

        //Path where image is stored
        String path = "/data/data/com.BralaRex.IndianFashionStyleMakeover/files/IndianBrideFashion.png";
        System.out.println("Paht to check --"+path);

        //Decode the image
        File f = new File(path);
        Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
        // Save the image to the gallery
        OutputStream fOutputStream = null;
        //Create another directory inside root path and store image in that path
        File externalRoot = Environment.getExternalStorageDirectory();
        File pictureDir = new File(externalRoot.getAbsolutePath() + "/IndianBrideFashion/");
        pictureDir.mkdirs();

        // The name is "IndianBrideFashion" plus a yyyyMMdd_HHmmss stamp plus ".png". Two saves
        // within the same second produce the same name, and the second overwrites the first.
        String fileName = "IndianBrideFashion" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
        File file = new File(pictureDir,fileName);

        System.out.println("Paht to check dir --"+pictureDir);

        try {
            fOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);
            fOutputStream.flush();
            fOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Also closed when compress or the write throws.
            try { if (fOutputStream != null) fOutputStream.close(); } catch (Exception ignored) { }
        }

        // Writes a second copy through the content resolver, independent of the file written
        // above.
        MediaStore.Images.Media.insertImage(me.getContentResolver(), bitmap, "IndianBrideFashion" , "IndianBrideFashion" );
    }



    /**
     * Also called when an app-open ad is dismissed, so the banner returns after the ad.
     */
    public static void Show_Banner_Ad(){

        me.runOnUiThread(new Runnable(){

            @Override
            public void run() {
                bottom_banner_adView.setVisibility(View.VISIBLE);
                bottom_banner_adView.setEnabled(true);
            }});
    }
    /**
     * GONE takes the banner out of layout; this is called when an app-open ad appears so the
     * banner is hidden behind it.
     */
    public static void Hide_Banner_Ad() {

        me.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                bottom_banner_adView.setVisibility(View.GONE);
                bottom_banner_adView.setEnabled(false);
            }
        });
    }

    /**
     * Each dismissal triggers a new load, so an interstitial is usually ready. A failed load is
     * not retried here; the next Show_Fullscreen_Ad call starts another load.
     */
    public static void Load_Interstitial_Ad() {
        me.runOnUiThread(new Runnable(){
            @Override
            public void run() {

                InterstitialAd.load(me,Interstitial_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitial = interstitialAd;
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // A click also counts as showing, so returning from the click's
                                // destination does not bring up an app-open ad while the flag
                                // stays true.
                                isFullAd_Showing = true;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                isFullAd_Showing = true;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                isFullAd_Showing = false;
                                interstitial = null;
                                // Reloads at once so the next show request has an ad ready.
                                Load_Interstitial_Ad();

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                isFullAd_Showing = false;
                                // No reload here; the next Show_Fullscreen_Ad finds interstitial
                                // null and loads one.
                                interstitial = null;

                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitial = null;
                        isFullAd_Showing = false;

                    }
                });

            }});
    }

    /**
     * When nothing is ready, the call shows nothing and only starts a load, so that showing
     * opportunity is skipped.
     */
    public static void Show_Fullscreen_Ad(){

        me.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                if (interstitial != null) {
                    interstitial.show(me);

                } else{
                    Load_Interstitial_Ad();
                }
            }});
    }


    //============================================================================================================

    /** Inner class to handle App Open Ads. */
    private  static class AppOpenAdManager {


        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        private long loadTime = 0;

        private static final String LOG_TAG = "AppOpenAdManager";

        /**
         * Ad kept for the next foreground event; isAdAvailable also requires it to be under four
         * hours old.
         */
        private AppOpenAd appOpenAd = null;
        /**
         * isLoadingAd prevents overlapping loads. isShowingAd blocks a second show and keeps
         * currentActivity fixed while the ad is on screen.
         */
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;

        /** Constructor. */
        public AppOpenAdManager() {
        }

        /** Request an ad. */
        private void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            // Set before the asynchronous load and cleared in both callbacks, so only one request
            // is in flight at a time.
            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context,
                    AD_UNIT_ID,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            // Records when the ad was loaded so isAdAvailable can apply the
                            // four-hour limit.
                            loadTime = (new Date()).getTime();
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            isLoadingAd = false;
                        }
                    });
        }

        /** Check if ad is available to be shown. */
        private boolean isAdAvailable() {
            // An ad older than four hours counts as unavailable even while appOpenAd is still set.
            // loadAd's guard then lets a fresh load replace it.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        /**
         * Show the ad if one isn't already showing.
         *
         * @param activity the activity that will display the ad
         */
        public void showAdIfAvailable(
                @NonNull final Activity activity,
                @NonNull final OnShowAdCompleteListener onShowAdCompleteListener) {

            // Also returns without calling the listener, so a second foreground event during an ad
            // is ignored.
            if (isShowingAd) {
                return;
            }

            if (isAdAvailable() == false) {

                // With no usable ad, the caller is told at once and a load is started for the next
                // foreground event.
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);

                return;
            }else if(isAdAvailable() == true && (isFullAd_Showing ==true ||
                                        isRewardAd_Loading == true ||
                                        isBoxAdLoading == true ||
                                        isAdClicked == true)){

                // The foreground event came from returning out of one of the app's own ads. The
                // ready ad is thrown away rather than kept, and a fresh one is loaded. For
                // example: the user clicks the banner, visits the browser and comes back; ON_START
                // finds isAdClicked true, drops the ad, and the flag clears one second later.
                appOpenAd = null;
                isShowingAd = false;

                if( isAdClicked == true){
                    // The no-argument Handler uses the current thread's looper; process lifecycle
                    // events are delivered on the main thread.
                    Handler handler = new Handler();
                    Runnable delayrunnable = new Runnable() {
                        @Override
                        public void run() {
                            isAdClicked = false;
                        }
                    };
                    handler.postDelayed(delayrunnable, 1000); // 1000 = 1 second.
                }

                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);

                return;
            }

            // Callbacks are attached before show so that the show, dismiss and failure events are
            // all caught.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;

                            Show_Banner_Ad();

                            onShowAdCompleteListener.onShowAdComplete();
                            // Uses the activity the ad was shown on as the context for the next
                            // load.
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            // Only clears state; the next foreground event finds no ad and starts
                            // a load.
                            isShowingAd = false;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                            Hide_Banner_Ad();
                        }
                    });
            // Set before show so that an activity started by the ad does not replace
            // currentActivity in onActivityStarted.
            isShowingAd = true;
            appOpenAd.show(activity);
        }

        /** Utility method to check if ad was loaded more than n hours ago. */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            // For example, an ad loaded five hours ago gives 18,000,000 ms, which is not below 4 ×
            // 3,600,000 = 14,400,000, so the method returns false.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }
    }

    /**
     * Called when a show attempt ends: at once when the ad is skipped, or after the ad is
     * dismissed.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }


    /**
     * The empty callbacks are required by ActivityLifecycleCallbacks and have no effect.
     */
    public void onActivityResumed(@NonNull Activity activity) {}

    public void onActivityCreated(@NonNull final Activity activity, Bundle savedInstanceState) {}

    /**
     * Runs only on Android 10 and above, where the callbacks are registered. It fires after
     * onCreate returns, so appOpenAdManager is already set.
     */
    public void onActivityStarted(@NonNull Activity activity) {
        // Only track the started activity while no app open ad is showing.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    /**
     * Fires when the process enters the foreground, including at launch. At launch no ad is loaded
     * yet, so that first event only starts a load and the ad appears on a later return to the app.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        showAdIfAvailable();
    }

    /** Shows an app open ad. */
    private void showAdIfAvailable() {
        // The listener is empty, so bringing the banner back depends on Show_Banner_Ad in the
        // dismiss callback.
        appOpenAdManager.showAdIfAvailable(
                currentActivity,
                new OnShowAdCompleteListener() {
                    @Override
                    public void onShowAdComplete() {

                    }
                });
    }


    public void onActivityStopped(@NonNull Activity activity) {}

    public void onActivityPaused(@NonNull Activity activity) {}

    public void onActivitySaveInstanceState(@NonNull Activity activity, Bundle bundle) {}

    public void onActivityDestroyed(@NonNull Activity activity) {}
}
