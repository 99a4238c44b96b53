/*
 * Reads the testing, cache and registration-URL sections of an optional server config and returns
 * them with fallbacks. Missing QA credentials throw when Diagnostics is enabled and become empty
 * strings otherwise. Each registration URL prefers the server value and otherwise goes through
 * getDefaultRegistrationUrl, which picks a bundled string resource by a private section key. The
 * MelmeTix URL chains through the settings URL. Logo cache values are looked up by the league's
 * Primpy mapping and parsed to Double when read.
 */
package com.cydevia.common.appconfig.builders.misc

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.RegistrationURL
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PrimpyConst
import com.cysario.sclib.R

/**
 * Section keys matched in getDefaultRegistrationUrl to choose which bundled URL resource to
 * return.
 */
private const val BRACKETS = "brackets"

private const val PICKS = "picks"

private const val SETTINGS = "settings"

private const val UCL_GAME = "uclgame"

private const val UFC_GAME = "ufcgame"

private const val OPM = "opm"

class MiscConfigDelegate(appConfig: AppConfig? = null) : IMiscConfigDelegate {

    private val qaUserName: String? = appConfig?.configurations?.testing?.qaAuth?.user
    private val qaPassword: String? = appConfig?.configurations?.testing?.qaAuth?.pw
    /**
     * Values are strings keyed by Primpy league name; getClearLogos converts them to Double each
     * time it is called.
     */
    private val clearLogos: Map<String, String>? = appConfig?.configurations?.cache?.clearLogos
    private val teamSyncFromServer: Boolean? = appConfig?.configurations?.cache?.teamSyncFromServer
    private val registrationURL: RegistrationURL? = appConfig?.configurations?.registrationURL

    override fun getQAEnvUserName(): String {
        // The run block runs only when the user name is null. With Diagnostics enabled, the
        // missing value throws; otherwise callers get an empty string.
        return qaUserName ?: run {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("QA Username missing")
            } else {
                ""
            }
        }
    }

    override fun getQAEnvPassword(): String {
        // Same fallback rule as the QA user name.
        return qaPassword ?: run {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("QA password missing")
            } else {
                ""
            }
        }
    }

    override fun getClearLogos(league: String): Double {
        return clearLogos?.get(PrimpyConst.getPrimpyLeagueFromInternalLeague(league))?.toDouble() ?: 0.0
    }

    // Enabled unless the config explicitly turns it off.
    override fun isTeamSyncFromServerEnabled(): Boolean {
        return teamSyncFromServer != false
    }

    override fun getSettingsRegistrationUrl(): String {
        // Only null falls back to the bundled default; an empty string from the server is returned
        // as it is. The other URL getters follow the same rule.
        return registrationURL?.settings ?: run {
            getDefaultRegistrationUrl(SETTINGS)
        }
    }

    override fun getBracketsRegistrationUrl(): String {
        return registrationURL?.bracketgames ?: run {
            getDefaultRegistrationUrl(BRACKETS)
        }
    }

    override fun getOpmRegistrationUrl(): String {
        return registrationURL?.opm ?: run {
            getDefaultRegistrationUrl(OPM)
        }
    }

    override fun getUclGameRegistrationUrl(): String {
        return registrationURL?.uclgame ?: run {
            getDefaultRegistrationUrl(UCL_GAME)
        }
    }

    override fun getUfcGameRegistrationUrl(): String {
        return registrationURL?.ufcgame ?: run {
            getDefaultRegistrationUrl(UFC_GAME)
        }
    }

    override fun getMelmeTixRegistrationUrl(): String {
        // Without a MelmeTix URL, the settings URL is reused, including its bundled default when
        // that is also missing.
        return registrationURL?.melmeTix ?: run {
            getSettingsRegistrationUrl()
        }
    }

    override fun getKey(): String? {
        // Null when the registration section or its key is absent; unlike the URLs, there is no
        // bundled fallback.
        return registrationURL?.key
    }

    //region Private methods
    private fun getDefaultRegistrationUrl(section: String): String {
        // The picks, settings, brackets and OPM resources are formatted with a fixed string
        // argument, while the UCL and UFC resources take no format argument.
        return when (section) {
            PICKS -> {
                SportCaster.getInstance().getString(R.string.default_registration_url_picks_top_picks, "APP_ID_PLACEHOLDER")
            }
            SETTINGS -> {
                SportCaster.getInstance().getString(R.string.default_registration_url_settings, "APP_ID_PLACEHOLDER")
            }
            BRACKETS -> {
                SportCaster.getInstance().getString(R.string.default_registration_url_brackets, "APP_ID_PLACEHOLDER")
            }
            OPM -> {
                SportCaster.getInstance().getString(R.string.default_registration_url_opm, "APP_ID_PLACEHOLDER")
            }
            UCL_GAME -> {
                SportCaster.getInstance().getString(R.string.default_registration_url_uclgame)
            }
            UFC_GAME -> {
                SportCaster.getInstance().getString(R.string.default_registration_url_ufcgame)
            }
            else -> {
                // An unknown section throws only when Diagnostics is enabled, matching the QA
                // credential getters; otherwise the URL is an empty string.
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Not default url found for the section received.")
                } else {
                    ""
                }
            }
        }
    }
    //endregion
}
