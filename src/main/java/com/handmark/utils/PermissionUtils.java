package com.handmark.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The permission dialogs of the older onboarding: why a permission is asked for, and the way to
 * the app's system settings once it was refused for good. The check itself is
 * com.cydevia.utils.PermissionUtils'.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return com.cydevia.utils.PermissionUtils.hasPermission(context, permission);
    }

    /**
     * Explains why the permission is needed; OK goes on to okListener (which asks for it).
     */
    public static void showRationaleDialog(Activity activity, int messageRes, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(activity)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Says that the permission (permissionName) can now be granted only in the app's settings;
     * the positive button goes on to settingsListener.
     */
    public static void showSettingsDialog(Activity activity, String message, String permissionName, DialogInterface.OnClickListener settingsListener) {
        new AlertDialog.Builder(activity)
                .setTitle(permissionName)
                .setMessage(message)
                .setPositiveButton("Settings", settingsListener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static Intent getIntentForAppDetailsSettings(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }
}
