// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core

import android.app.Activity
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import landaZo.core.utils.ResourceProvider

/** What the SDK asks a permission for, and which permissions that takes. */
object LandaZoPermissionsManager {
    enum class PermissionsRequestType(val permissions: List<String>) {
        CREATE_COMMENT_CAMERA(Constants.NEEDED_PERMISSIONS_FOR_IMAGE)
    }
}

/**
 * Checks the SDK's runtime permissions. A permission the host app's manifest doesn't declare can't
 * be asked for; then the user is told why the action is not available.
 */
class OWPermissionsProvider(private val resourceProvider: ResourceProvider) {

    fun isPermissionsGranted(activity: Activity, type: LandaZoPermissionsManager.PermissionsRequestType): Boolean =
        type.permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    /** Whether the host app declares every permission the request needs. */
    fun isPermissionsDeclared(type: LandaZoPermissionsManager.PermissionsRequestType): Boolean =
        resourceProvider.getAppDeclaredPermissions().orEmpty().toList().containsAll(type.permissions)

    fun showNonNativeAlert(activity: Activity, type: LandaZoPermissionsManager.PermissionsRequestType) {
        AlertDialog.Builder(activity)
            .setMessage(resourceProvider.getString(R.string.landazo_core_camera_permission_message))
            .setPositiveButton(resourceProvider.getString(R.string.landazo_core_ok), null)
            .show()
    }
}
