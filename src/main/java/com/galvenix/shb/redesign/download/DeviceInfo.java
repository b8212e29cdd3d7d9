/*
 * Collects device and client values as strings: OS release, model, app version name, an IPv4
 * address, a manifest meta-data value and a device id. Each method is static and independent. The
 * lookups that catch errors return "" instead of throwing. getUuid prefers a value saved in
 * preferences over ANDROID_ID.
 */
package com.galvenix.shb.redesign.download;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.galvenix.common.utils.PreferenceUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * 设备与客户端信息 (request header fields).
 */
public class DeviceInfo {

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details. A NameNotFoundException for the app's own
            // package is caught and turned into "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The first IPv4 address of an interface that is up and not loopback, else "". */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces are scanned in enumeration order. Down and loopback interfaces are
                // skipped, so a loopback address is never returned.
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are passed over. The first IPv4 address of the first
                    // qualifying interface wins, even if later interfaces also have one.
                    if (a instanceof Inet4Address) return a.getHostAddress();
                }
            }
        } catch (Exception e) {
            // Any exception from the interface queries ends the whole scan, and the method returns
            // "".
            e.printStackTrace();
        }
        return "";
    }

    /** The manifest meta-data value under metaKey, else "". */
    public static String getChannel(Context context, String metaKey) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(metaKey) != null) {
                // String.valueOf turns non-text meta-data into text, so an integer value 5 yields
                // "5".
                return String.valueOf(info.metaData.get(metaKey));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The saved uuid, else ANDROID_ID, else a new random id. */
    public static String getUuid(Context context) {
        String uuid = PreferenceUtils.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // When both sources are empty or null, a random UUID is returned. Nothing here stores it,
        // so each such call gives a different id.
        return TextUtils.isEmpty(uuid) ? UUID.randomUUID().toString() : uuid;
    }
}
