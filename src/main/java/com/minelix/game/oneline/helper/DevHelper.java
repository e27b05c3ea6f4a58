/*
 * Produces a device id and the app version name and keeps both in static fields. getOrInitUuid
 * reuses an id stored in SharedPreferences. Otherwise it builds one from an MD5 of the device
 * model string and the first install time, falls back to a random UUID if the package lookup
 * fails, and stores the new id. The version name is set either while the id is built or by
 * initVersionName.
 */
package com.minelix.game.oneline.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.minelix.game.oneline.util.Md5Util;

import java.util.UUID;

public class DevHelper {
    public static String uuid;
    public static String versionName;

    public static void getOrInitUuid(Context context, SharedPreferences sharedPreferences) {
        // A stored id only sets the static field. A missing or empty one goes through initUuid,
        // which sets the field itself, and the result is persisted.
        String uuidSp = sharedPreferences.getString("uuid", "");
        if (uuidSp != null && !uuidSp.isEmpty()) {
            uuid = uuidSp;
        } else {
            String uuidInit = initUuid(context);
            sharedPreferences.edit().putString("uuid", uuidInit).apply();
        }

        if (versionName == null)
            initVersionName(context);
    }

    public static String initUuid(Context context) {
        try {
            // An id already in the static field is returned unchanged, so the lookup and hash run
            // at most once while it stays set.
            if (uuid == null) {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                // versionName is set before buildPhoneModel runs, because that string ends with
                // the version name and feeds the hash.
                versionName = info.versionName;

                String pre = "G" + "-" + "oneLine" + "-d-";
                return uuid = pre + Md5Util.encode(buildPhoneModel() + "_" + info.firstInstallTime).toLowerCase();
            }
        } catch (Exception e) {
            // On any failure a random id is used, marked "-r-" instead of the "-d-" used for
            // device-derived ids.
            uuid = randUid();
        }
        return uuid;
    }

    public static void initVersionName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            DevHelper.versionName = info.versionName;
        } catch (Exception e) {
            DevHelper.versionName = "0.0.0";
        }
    }

    public static String randUid() {
        String pre = "G" + "-" + "oneLine" + "-r-";
        // Hyphens are stripped, leaving the 32 hex characters of the UUID after the prefix.
        return pre + UUID.randomUUID().toString().replaceAll("-", "").toLowerCase();
    }

    //设备信息
    public static String buildPhoneModel() {
        String sdkVersion = Build.VERSION.RELEASE;
        String deviceName = Build.MANUFACTURER;
        String model = Build.MODEL; // 手机型号
        String phone = deviceName + "_" + model + "_" + sdkVersion + "_" + DevHelper.versionName;

        // Spaces become underscores. For example, manufacturer "Foo", model "Bar X", release "13"
        // and version "1.2" give "Foo_Bar_X_13_1.2".
        return phone.replaceAll(" ", "_");
    }
}
