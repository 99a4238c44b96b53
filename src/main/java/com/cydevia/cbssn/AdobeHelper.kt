package com.cydevia.cbssn

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.cydevia.adobecm.AdobeCMUserData
import com.cydevia.adobepass.configuration.AdobePassConfigurationManager
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdItem
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.common.utils.KeyStore
import com.cysario.sclib.R
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.launch

/**
 * Shared pieces of the TV provider (Adobe Pass) flows: request tokens, the provider order, the
 * location permission state and the error dialog.
 */
object AdobeHelper {

    /**
     * Warms the Adobe Pass configuration for a user who is already signed in to a provider.
     */
    fun onApplicationCreated() {
        if (AdobeAccessEnablerImpl.isSignedIn()) {
            ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
                AdobePassConfigurationManager.getConfiguration()
            }
        }
    }

    /**
     * Basic authorization for the concurrency monitoring service: the application id as user name,
     * with no password.
     */
    fun getAdobeCMToken(): String {
        val credentials = "${KeyStore.adobeCmUserName}:"
        return "Basic " + Base64.encodeToString(credentials.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    /**
     * Monitoring needs the provider's upstream user id.
     */
    fun isCMSupported(adobeCMUserData: AdobeCMUserData?): Boolean = !adobeCMUserData?.upStreamUserId.isNullOrEmpty()

    /**
     * The providers named in the app configuration's priority list, in that order; providers the
     * list doesn't name are left out.
     */
    fun getPreferredMvpdList(providers: ArrayList<MvpdItem>): List<MvpdItem> =
        AppConfigManager.getProvidersPriorityList().mapNotNull { id -> providers.firstOrNull { it.id == id } }

    /**
     * Service token for the secure URL services: the request time in seconds and an HMAC-SHA256 of
     * time and public key, signed with the private key that goes with that public key.
     */
    fun getSecureUrlTokenForPublicKey(publicKey: String): String {
        val privateKey = if (publicKey == KeyStore.secureUrlPublicKeyLegacy) KeyStore.secureUrlPrivateKeyLegacy else KeyStore.secureUrlPrivateKey
        val time = (System.currentTimeMillis() / 1000).toString()
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(privateKey.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val signature = mac.doFinal((time + publicKey).toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format(Locale.US, "%02x", it) }
        return "${time}_$signature"
    }

    /**
     * True when the location permission is refused and the system will no longer ask ("don't ask
     * again").
     */
    fun isLocationPermanentlyDenied(activity: Activity, fineLocation: Boolean): Boolean {
        val permission = if (fineLocation) Manifest.permission.ACCESS_FINE_LOCATION else Manifest.permission.ACCESS_COARSE_LOCATION
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    /**
     * A one-button dialog; without a message, the generic provider error. onDismiss runs however
     * the dialog goes away.
     */
    fun showErrorDialog(context: Context, message: String? = null, onDismiss: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(message ?: context.getString(R.string.mvpd_syncback_new_generic_message))
            .setPositiveButton(R.string.label_ok) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener { onDismiss() }
            .show()
    }
}
