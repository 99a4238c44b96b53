/*
 * Declares assorted config accessors covering testing credentials, cache settings and per-section
 * registration URLs. Every accessor returns a non-null value except getKey.
 */
package com.cydevia.common.appconfig.builders.misc

interface IMiscConfigDelegate {

    fun getQAEnvUserName(): String

    fun getQAEnvPassword(): String

    fun getClearLogos(league: String): Double

    fun isTeamSyncFromServerEnabled(): Boolean

    fun getSettingsRegistrationUrl(): String

    fun getBracketsRegistrationUrl(): String

    fun getOpmRegistrationUrl(): String

    fun getUclGameRegistrationUrl(): String

    fun getUfcGameRegistrationUrl(): String

    fun getMelmeTixRegistrationUrl(): String

    fun getKey(): String?
}
