/*
 * Fetches the Play Services advertising ID and its limit-ad-tracking flag through reflection, so
 * those classes are needed only at run time, and supplies a device identifier. The raw ID, its
 * SHA-1 hash and the opt-out status sit in static fields shared by every caller. The two ID
 * getters and getOptOut are synchronized on the class and fill these caches on first use. Once the
 * status is NOT_PRESENT, neither ID getter queries Play Services again. getDeviceId stands apart
 * and reads platform values on each call.
 */
package com.yahoo.gemini.ads.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.yahoo.gemini.ads.Constants.LogSensitivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceUtils {

    /**
     * Filled by initGPAdClient and stored again by getHashedAdvId; a null or empty value counts as
     * not yet fetched.
     */
    private static String sRawAdvertiserId = null;
    private static String sHashedAdvId = null;

    /**
     * Stays UNKNOWN until initGPAdClient reaches a result. ENABLED means the user limits ad
     * tracking. NOT_PRESENT is set when the availability check is not SUCCESS or any step throws.
     */
    private static AdTrackingOptOutStatus sAdTrackingOptOutStatus = AdTrackingOptOutStatus.UNKNOWN;

    /**
     * Returns the cached hash if there is one; otherwise it fetches the raw ID and hashes it with
     * SHA-1. It returns null when the context is null, the status is NOT_PRESENT or no ID comes
     * back, and a null result leaves the hash cache empty.
     */
    public static synchronized String getHashedAdvId(final Context context) {
        String hashedAdvertiserId = null;
        if (sHashedAdvId != null && sHashedAdvId.length() > 0) {
            hashedAdvertiserId = sHashedAdvId;
        } else if (context != null && sAdTrackingOptOutStatus != AdTrackingOptOutStatus.NOT_PRESENT) {
            sRawAdvertiserId = getRawAdvertiserId(context);
            if (sRawAdvertiserId != null && sRawAdvertiserId.length() > 0) {
                sHashedAdvId = MiscUtils.hash(sRawAdvertiserId, "SHA-1");
                YLog.i("ygemini_ads", "DeviceUtils: Hashed advertiser id: " + sHashedAdvId, LogSensitivity.YAHOO_SENSITIVE);
                hashedAdvertiserId = sHashedAdvId;
            }
        }
        return hashedAdvertiserId;
    }

    /**
     * Runs the Play Services query only when no ID is cached. The query writes its result into
     * sRawAdvertiserId, which is then read back here.
     */
    public static synchronized String getRawAdvertiserId(final Context context) {
        String advertiserId = null;
        if (sRawAdvertiserId != null && sRawAdvertiserId.length() > 0) {
            advertiserId = sRawAdvertiserId;
        } else if (context != null && sAdTrackingOptOutStatus != AdTrackingOptOutStatus.NOT_PRESENT) {
            initGPAdClient(context);
            advertiserId = sRawAdvertiserId;
        }
        return advertiserId;
    }

    @SuppressWarnings("unchecked")
    private static void initGPAdClient(final Context context) {
        try {
            // Codes of connecting to Google Play Services to get Google Ad Id
            final Class<?> playServiceUtilClazz = Class.forName("com.google.android.gms.common.GooglePlayServicesUtil");
            final Class<Context> argTypes[] = new Class[] { Context.class };

            final Method isGooglePlayServicesAvailableMethod = playServiceUtilClazz.getDeclaredMethod("isGooglePlayServicesAvailable", argTypes);

            final Class<?> connectionResultClazz = Class.forName("com.google.android.gms.common.ConnectionResult");
            final Field connectionResultSuccessField = connectionResultClazz.getField("SUCCESS");
            // The class is passed as receiver, which reflection ignores when it invokes a static
            // method.
            final Object status = isGooglePlayServicesAvailableMethod.invoke(playServiceUtilClazz, context);
            if (status instanceof Integer) {
                // The SUCCESS constant is read at run time instead of compiled in, so the
                // comparison follows the value the loaded library defines.
                if (((Integer) status).intValue() == connectionResultSuccessField.getInt(connectionResultClazz)) {

                    final Class<?> advertisingIdClientClazz = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");

                    final Method getAdvertisingIdInfoMethod = advertisingIdClientClazz.getDeclaredMethod("getAdvertisingIdInfo", argTypes);
                    final Object advertisingIdClientInfo = getAdvertisingIdInfoMethod.invoke(advertisingIdClientClazz, context);

                    final Class<?> advertisingIdClientInfoClazz = Class
                            .forName("com.google.android.gms.ads.identifier.AdvertisingIdClient$Info");

                    // If the returned object is not an Info, nothing is stored and the status
                    // keeps its value, so an UNKNOWN status lets a later call try again.
                    if (advertisingIdClientInfoClazz.isAssignableFrom(advertisingIdClientInfo.getClass())) { // validate
                        // Object
                        // type.
                        YLog.i("ygemini_ads", "DeviceUtils: Google Play: Successfully connected to Google Play", LogSensitivity.YAHOO_SENSITIVE);

                        final Method getIdMethod = advertisingIdClientInfoClazz.getDeclaredMethod("getId");
                        final Object id = getIdMethod.invoke(advertisingIdClientInfo);
                        if (id instanceof String) {
                            sRawAdvertiserId = (String) id;
                            YLog.i("ygemini_ads", "DeviceUtils: Google Play: Received successfully Ad Id:" + sRawAdvertiserId,
                                    LogSensitivity.YAHOO_SENSITIVE);
                        }
                        final Method isLimitAdTrackingEnabledMethod = advertisingIdClientInfoClazz.getDeclaredMethod("isLimitAdTrackingEnabled");
                        final Object isLimitEnabled = isLimitAdTrackingEnabledMethod.invoke(advertisingIdClientInfo);
                        // A non-Boolean result or false counts as tracking allowed.
                        if (isLimitEnabled instanceof Boolean && (Boolean) isLimitEnabled) {
                            YLog.i("ygemini_ads", "DeviceUtils: Google Play: LimitAdTracking is enabled", LogSensitivity.YAHOO_SENSITIVE);
                            sAdTrackingOptOutStatus = AdTrackingOptOutStatus.ENABLED;
                        } else {
                            YLog.i("ygemini_ads", "DeviceUtils: Google Play: LimitAdTracking is disabled.", LogSensitivity.YAHOO_SENSITIVE);
                            sAdTrackingOptOutStatus = AdTrackingOptOutStatus.DISABLED;
                        }
                    }
                } else {
                    sAdTrackingOptOutStatus = AdTrackingOptOutStatus.NOT_PRESENT;
                }
            } else {
                sAdTrackingOptOutStatus = AdTrackingOptOutStatus.NOT_PRESENT;
            }
        } catch (final InvocationTargetException e) {
            YLog.w("ygemini_ads", "DeviceUtils: Google Play: Following exception occured: ", LogSensitivity.YAHOO_SENSITIVE, e);
            final StringBuilder messageBuilder = new StringBuilder();
            messageBuilder.append("Please include the mentioned manifest entry in your project!\n")
                    .append(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
            YLog.e("ygemini_ads", messageBuilder.toString(), LogSensitivity.WHOLE_WORLD, e);
            sAdTrackingOptOutStatus = AdTrackingOptOutStatus.NOT_PRESENT;
        } catch (final Exception ex) {
            YLog.e("ygemini_ads", "Please include Google Play Services Library in your project!", LogSensitivity.WHOLE_WORLD, ex);

            sAdTrackingOptOutStatus = AdTrackingOptOutStatus.NOT_PRESENT;
        } catch (final Throwable error) {
            YLog.e("ygemini_ads", "Please include Google Play Services Library in your project!", LogSensitivity.WHOLE_WORLD);
            sAdTrackingOptOutStatus = AdTrackingOptOutStatus.NOT_PRESENT;
        }
    }

    /**
     * Queries Play Services only while the status is null or UNKNOWN. Only ENABLED yields true;
     * DISABLED and NOT_PRESENT both yield false.
     */
    public static synchronized boolean getOptOut(final Context context) {
        if (sAdTrackingOptOutStatus == null || sAdTrackingOptOutStatus == AdTrackingOptOutStatus.UNKNOWN) {
            initGPAdClient(context);
        }
        final boolean isOptOutEnabled = sAdTrackingOptOutStatus == AdTrackingOptOutStatus.ENABLED;
        YLog.d("ygemini_ads", "DeviceUtils: Google Play: Adv Id Status: " + isOptOutEnabled, LogSensitivity.YAHOO_SENSITIVE);
        return isOptOutEnabled;
    }

    /**
     * Prefers Build.SERIAL, falls back to the ANDROID_ID setting when the serial is empty or
     * equals Build.UNKNOWN, and uses a generated UUID only if the result is still empty.
     */
    public static String getDeviceId(final Context context) {
        String deviceId = Build.SERIAL;
        try {
            if (StringUtil.isEmpty(deviceId) || Build.UNKNOWN.equals(deviceId)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (final Exception error) {
            YLog.e("ygemini_ads", "DeviceUtils: Not able to get Android Id from the platform...Would generate a random Id", LogSensitivity.YAHOO_SENSITIVE,
                    error);
        }
        if (StringUtil.isEmpty(deviceId)) {
            deviceId = MiscUtils.generateUUID();
        }
        return deviceId;
    }

    public enum AdTrackingOptOutStatus {
        DISABLED, ENABLED, UNKNOWN, NOT_PRESENT
    }
}
