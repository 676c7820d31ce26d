/*
 * Reads and writes the private preferences file "shared". A missing token marks the device as not
 * yet registered, and the device id is fixed on first use. getDeviceInfo pairs that id with the
 * app's version name to build the registration request. Assets can also be read as text.
 */
package com.fendanex.acorn.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.fendanex.acorn.thrift.DeviceRegisteReq;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * What the app knows of the device it runs on.
 */
public class DeviceHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("shared", Context.MODE_PRIVATE);
    }

    /**
     * True until the device has been registered and holds a token.
     */
    public static boolean shouldInit(Context context) {
        // A missing token reads as the default "", so a fresh install returns true.
        return TextUtils.isEmpty(prefs(context).getString("token", ""));
    }

    /**
     * The Android id, or a random id made on the first call; kept, so it stays the same.
     */
    public static String getDeviceId(Context context) {
        String id = prefs(context).getString("device_id", "");
        // Tries the stored id first, then the Android id, then a random UUID when the Android id
        // is empty. The chosen id is saved, so later calls return it.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
            }
            // commit writes synchronously, so the id is stored before this returns.
            prefs(context).edit().putString("device_id", id).commit();
        }
        return id;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Gives an empty name when the package cannot be found.
            return "";
        }
    }

    /**
     * What registration sends: this device's id and the app's version.
     */
    public static DeviceRegisteReq getDeviceInfo(Context context) {
        return new DeviceRegisteReq(getDeviceId(context), getVersionName(context));
    }

    /**
     * The UTF-8 text of an asset, or "" when it cannot be read.
     */
    public static String getTextFromAssetsFile(Context context, String path) {
        try {
            InputStream in = context.getAssets().open(path);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                // Reads the whole asset into memory in 4096-byte chunks before decoding, so a
                // UTF-8 character split across two chunks still decodes whole.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
