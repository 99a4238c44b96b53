package com.cydevia.videoplayer.player.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.debug.Diagnostics;
import com.cydevia.sportcaster.SportCaster;

public class PipUtils {
    private static String TAG = PipUtils.class.getSimpleName();

    /**
     * Returns true if the device supports Picture in Picture, the app config enables it
     * and it is allowed for this app. Otherwise it returns false.
     */
    public static boolean isPipCapable() {
        // Checks run in order and short-circuit: the app-op lookup only happens when the device
        // feature and the config flag are both on.
        return SportCaster.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) && AppConfigManager.INSTANCE.isPictureInPictureEnabled() && checkPipEnabledForApp();
    }

    /**
     * Checks that the Picture in Picture app-op is allowed for this app.
     */
    private static boolean checkPipEnabledForApp() {

        final Context context = SportCaster.getInstance();

        final AppOpsManager appOpsManager = ((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE));
        final String packageName = context.getPackageName();
        final PackageManager packageManager = context.getPackageManager();
        // A missing system service, an unknown package, or any mode other than MODE_ALLOWED all
        // give false.
        if (appOpsManager != null && packageManager != null) {
            ApplicationInfo applicationInfo;
            try {
                applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                // checkOpNoThrow reports a denial as a mode value instead of throwing.
                int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, applicationInfo.uid, packageName);
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Diagnostics.w(TAG,"Package not found when attempting to check PiP permissions");
            }
        }
        return false;
    }
}
