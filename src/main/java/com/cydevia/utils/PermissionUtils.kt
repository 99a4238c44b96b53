/*
 * Checks runtime permissions and runs the request flow for POST_NOTIFICATIONS.
 * promptForNotificationsPermission either shows an explanatory dialog first or requests straight
 * away, and both paths end in launchNotificationDialog. Accepting the dialog stores a preference
 * flag, which hasNotificationsPermissionRequestExpired later combines with the rationale and grant
 * checks.
 */
package com.cydevia.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.cydevia.notifications.OnNotificationPromptResponseListener
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object PermissionUtils {
    /**
     * When no launcher is given, the activity's onRequestPermissionsResult must match this request
     * code to see the answer.
     */
    private const val REQUEST_CODE_POST_NOTIFICATION = 4444
    private const val USER_HAVE_SEEN_NOTIFICATIONS_RATIONAL = "userHaveSeenNotificationsRationale"

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) ==  PackageManager.PERMISSION_GRANTED
    }

    fun promptForNotificationsPermission(
        activity: Activity,
        alertPromptResultListener: OnNotificationPromptResponseListener? = null,
        notificationPermissionResultLauncher: ActivityResultLauncher<String>? = null,
        title: String = SportCaster.getInstance().getString(R.string.permission_settings_dialog_title,
            SportCaster.getInstance().getString(R.string.title_settings_notifications)),
        message: String = SportCaster.getInstance().getString(R.string.ftue_notification_permission_rationale_message),
        positiveCta: String = SportCaster.getInstance().getString(R.string.label_ok),
        negativeCta: String =SportCaster.getInstance().getString(R.string.label_cancel)
    ) {

        // True when the user has denied the permission before, so the explanation comes first;
        // otherwise the request is made directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveCta) { _, _ ->
                    setNotificationsRationaleShown()
                    // The flag is stored before requesting, so a later denial counts as having
                    // seen the rationale. Cancel only notifies the listener, makes no request and
                    // leaves the flag unset.
                    launchNotificationDialog(activity, notificationPermissionResultLauncher)
                }
                .setNegativeButton(negativeCta) { _, _ ->
                    alertPromptResultListener?.onCancel()
                }
                .show()
        } else {
            launchNotificationDialog(activity, notificationPermissionResultLauncher)
        }
    }

    fun launchNotificationDialog(activity: Activity, notificationPermissionResultLauncher: ActivityResultLauncher<String>? = null){
        // A launcher sends its result to the callback it was registered with; without one, the
        // result goes to the activity under REQUEST_CODE_POST_NOTIFICATION.
        if(notificationPermissionResultLauncher != null){
            notificationPermissionResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS )
        }else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                REQUEST_CODE_POST_NOTIFICATION
            )
        }

    }


    fun hasNotificationsPermissionRequestExpired(
        activity: Activity,
        permission: String
    ): Boolean {
        // True only if all three hold: no rationale is due, the flag is set, and the permission is
        // denied. Example: rationale false, flag true, denied gives true; an unset flag gives
        // false.
        return !ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            permission
        ) && hasUserSeenNotificationsRationale()  && hasPermissionBeenDenied(activity,permission)
    }

    private fun hasPermissionBeenDenied( context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED
    }
    private fun setNotificationsRationaleShown() {
        Preferences.setSimplePref(
            USER_HAVE_SEEN_NOTIFICATIONS_RATIONAL,
            true
        )
    }

    private fun hasUserSeenNotificationsRationale(): Boolean {
        // Defaults to false, so the flag reads unset until the positive button is pressed.
        return Preferences.getSimplePref(
            USER_HAVE_SEEN_NOTIFICATIONS_RATIONAL,
            false
        )
    }

}
