// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Strings, colors and facts about the host app, read through the application context, in the
 * language the SDK is set to.
 */
class ResourceProvider(private val context: Context) {

    private val localizedContext: Context
        get() = LocaleManager.createConfigurationContext(context)

    fun getString(@StringRes resId: Int): String = localizedContext.getString(resId)

    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String = localizedContext.getString(resId, *formatArgs)

    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    fun getDrawable(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    fun isTablet(): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    fun isLandscape(): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** The host app's package name, which the server knows it by. */
    fun getAppScheme(): String = context.packageName

    /** The host app's version name. */
    fun getPublisherVersion(): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty()

    fun getAppName(): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    fun getAppIcon(): Drawable? = runCatching { context.packageManager.getApplicationIcon(context.packageName) }.getOrNull()

    /** The permissions the host app's manifest declares. */
    fun getAppDeclaredPermissions(): Array<String>? =
        runCatching {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions
        }.getOrNull()
}
