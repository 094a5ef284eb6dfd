/*
 * Gives the app one UUID per installation. The first construction looks for a UUID string saved
 * under "device_id" in the private preferences file device_id.xml, and creates and saves a random
 * one if none is there. The UUID lives in a static field shared by all instances, and getInstance
 * caches a single instance for later calls. getUuid reads that static field, so getInstance must
 * have run first. readImei and readImsi read telephony identifiers and turn a missing permission
 * into null.
 */
package com.wellebex.winner.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 设备ID唯一标识类
 *
 */
public class DeviceId {
    /**
     * 设备 ID
     */
    protected String deviceId;
    /**
     * 设备 ANDROID_ID
     */
    protected String androidId;
    /**
     * 设备 UUID
     */
    protected static UUID deviceUuid;
    /**
     * 私有缓存变量
     */
    private static DeviceId instance;

    /**
     * 静态方法——获取单例
     *
     * @param context 上下文信息
     * @return 返回一个 DeviceId 类型的单例对象
     */
    public static DeviceId getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceId(context);
        }

        return instance;
    }

    /**
     * 私有构造函数
     *
     * @param context 上下文信息
     */
    private DeviceId(Context context) {
        // Skipped once the static UUID is set, so later constructions neither read nor write
        // preferences.
        if (null == deviceUuid) {
            synchronized (DeviceId.class) {
                final String key = "device_id";

                SharedPreferences sharedPrefs = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
                String id = sharedPrefs.getString(key, null);

                if (id != null) {
                    deviceUuid = UUID.fromString(id);
                } else {
                    // androidId and deviceId are filled only on this first-run path; when the UUID
                    // is loaded from preferences they stay null.
                    androidId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                    deviceId = readImei((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                    deviceUuid = UUID.randomUUID();
                    // commit writes synchronously, so the UUID is stored before the constructor
                    // returns, and on a later start it is read back instead of generated anew.
                    sharedPrefs.edit().putString(key, deviceUuid.toString()).commit();
                }
            }
        }
    }

    /**
     * 读取手机的 IMEI；无读取手机状态权限时为 null，与读不到设备号的手机一样
     */
    public static String readImei(TelephonyManager tm) {
        try {
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * 读取手机的 IMSI；无读取手机状态权限时为 null
     */
    public static String readImsi(TelephonyManager tm) {
        try {
            return tm.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * 获取 UUID
     *
     * @return 将UUID以String形式返回
     */
    public static String getUuid() {
        return deviceUuid.toString();
    }
}
