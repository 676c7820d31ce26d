/*
 * Application subclass that, once onCreate runs, holds process-wide state in static fields: the
 * session token, device id, version name, screen sizes, a channel flag and a bitmap cache.
 * onCreate fills these in a fixed order. The static helpers read through the saved instance, so
 * they work only after onCreate has assigned it. The token and the server root URL both come from
 * the "shared" preferences file, which other code also writes.
 */
package com.fendanex.acorn;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.alverel.httpoperation.OperationDispatcher;
import com.fendanex.acorn.bitmap.AppBitmapCache;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.device.DeviceHelper;
import com.fendanex.acorn.entity.DesignerEntity;

import java.util.ArrayList;

public class MLApplication extends Application implements AppBitmapCache.BitmapCacheOwner {

    /**
     * Set only in onCreate; getInstance, getInnerStoragePath, getActiveNetwork and getStoragePath
     * all dereference it.
     */
    private static MLApplication instance = null;
    private static AppBitmapCache bitmapCache = null;
    public static String token;
    public static String deviceId;
    public static String versionName;
    public static ArrayList<DesignerEntity> designers=new ArrayList<DesignerEntity>();
    public static int shortSide;
    public static int longSide;
    public static int statusBarHeight;
    public static int pageStart=1;
    public static boolean xiaomiChannel=false;

    /**
     * Falls back to an empty string when no token has been saved, so this path never leaves token
     * null.
     */
    private void loadToken(SharedPreferences prefs) {
        token = prefs.getString("token", "");
    }

    private void initIfNeeded() {
        if (DeviceHelper.shouldInit(this)) {
        }
    }

    /**
     * Rewrites the stored root URL once per API version bump. With no stored version the default 0
     * is read, and since 0 < 4 the URL and version 4 are written. A later launch reads 4 and
     * skips. Raising httpApiVersion to 5 forces one more rewrite on every install.
     */
    private void migrateServerUrl(SharedPreferences prefs) {
        final int httpApiVersion = 4;
        int serverVersion = prefs.getInt("server_api_version", 0);
        if (httpApiVersion > serverVersion) {
            prefs.edit().putString("root_url", "http://mapi.homedeco.example/v4/facade").commit();
            prefs.edit().putInt("server_api_version", httpApiVersion).commit();
        }
    }

    private void initScreenSize() {
        // getIdentifier returns 0 when the resource is absent, which is why the else branch falls
        // back to a height of 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(id);
        } else {
            statusBarHeight = 0;
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Sides are kept independent of orientation: a 1920x1080 display gives shortSide 1080 and
        // longSide 1920 in either rotation.
        shortSide = Math.min(width, height);
        longSide = Math.max(width, height);
    }

    public static String getInnerStoragePath() {
        return instance.getFilesDir().getAbsolutePath();
    }

    public static NetworkInfo getActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager)instance.getSystemService(CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    /**
     * Returns null instead of a path when external storage is not mounted, so callers must handle
     * null.
     */
    public static String getStoragePath() {
        String path = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            path = instance.getExternalCacheDir().getAbsolutePath();
        }
        return path;
    }

    @Override
    public AppBitmapCache getBitmapCache() {
        return bitmapCache;
    }

    public static MLApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.a.a.a.a_2.initialize(this, "YOUR_APP_ID", "YOUR_APP_KEY", "xiaomi_tv");
        com.a.a.a.a_2.setUploadPolicy(0, 0L);
        OperationDispatcher.init(this);
        // instance is assigned before the device, preference and session steps below, so code
        // reached from those calls can already use getInstance and the static helpers.
        instance = this;
        deviceId = DeviceHelper.getDeviceId(this);
        versionName = DeviceHelper.getVersionName(this);
        SharedPreferences prefs = getSharedPreferences("shared", Context.MODE_PRIVATE);
        loadToken(prefs);
        migrateServerUrl(prefs);
        initScreenSize();
        initIfNeeded();
        UserSession.getInstance().initFromSharedPreference();
        checkXiaomiChannel();
    }

    /**
     * The cache is kept in a static field, so getBitmapCache returns null until some caller has
     * run setBitmapCache.
     */
    @Override
    public void setBitmapCache(AppBitmapCache bitmapCache) {
        MLApplication.bitmapCache = bitmapCache;
    }

    /**
     * Sets the channel flag from the application's channel meta-data entry. If the package lookup
     * fails, the flag keeps its previous value, which is false by default.
     */
    private void checkXiaomiChannel() {
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String channel = appInfo.metaData.getString("UMENG_CHANNEL");
            if (channel.contains("xiaomi")) {
                xiaomiChannel = true;
            } else {
                xiaomiChannel = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
