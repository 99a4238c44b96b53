// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.android.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the SDK's preferences file. The encryption mode is kept for the host app's choice;
 * without a served encrypted-preferences library both modes use the same private file.
 */
class SharedPreferencesManager(private val context: Context) {

    enum class EncryptionMode { USE_SHARED_PREFERENCES, USE_ENCRYPTED_SHARED_PREFERENCES }

    var encryptionMode: EncryptionMode = EncryptionMode.USE_SHARED_PREFERENCES

    fun getSharedPreferences(): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private companion object {
        const val PREFERENCES_NAME = "landazo_sdk_preferences"
    }
}
