/*
 * Collects the read-only strings the About screen shows, all computed once in init: the app
 * version with a fixed build string, the push channel id, the device maker and model, and the
 * WebView version.
 */
package com.cydevia.settings.about.viewmodel

import android.os.Build
import androidx.lifecycle.ViewModel
import com.cydevia.data.Configuration
import com.cydevia.settings.about.model.VersionBuildModel
import com.cydevia.sportcaster.SportCaster
import com.urbanairship.UAirship

class AboutSettingsViewModel : ViewModel() {

    val versionAndBuild: VersionBuildModel
    val urbanAirship: String?
    val manufacturer: String
    val webViewVersion: String

    var isConfigurationChange = false

    init {
        val version = Configuration.getVersionName()
        versionAndBuild = VersionBuildModel(version, "31085")
        urbanAirship = UAirship.shared().channel.id
        manufacturer = "${Build.MANUFACTURER}/${Build.MODEL}"
        // Falls back to an empty string when no WebView version is returned, so this field is
        // never null.
        webViewVersion = Configuration.getDeviceSystemWebViewVersion(SportCaster.getInstance()) ?: ""
    }
}
