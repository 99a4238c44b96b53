/*
 * Records one snapshot of the device's build properties and kernel uname fields, kept in the
 * companion's DEFAULT, and tests rule sets against it. matches checks each optional matcher on its
 * own: an absent matcher or a wildcard passes, and an Exact matcher needs equality with one stored
 * field. It then ANDs every result, so a rule set passes only when all its exact conditions hold.
 */
package com.lorvemex.android.sdk

import android.os.Build
import android.system.Os

class Environment(val android: Android) {

    class Android(
        val manufacturer: String,
        val versionCodename: String,
        val versionSDKInt: Int,
        val sysname: String,
        val machine: String,
        val release: String,
        val version: String
    ) {
        /**
         * These three are read from Build at construction instead of being passed in, so every
         * Android instance carries the running device's values and create cannot set them.
         */
        val model: String = Build.MODEL
        val versionIncremental: String = Build.VERSION.INCREMENTAL
        val versionRelease: String = Build.VERSION.RELEASE

        companion object
    }

    companion object {
        private fun create(): Environment {
            // uname supplies the kernel name, hardware name, kernel release and kernel version
            // kept in the last four constructor fields.
            val uname = Os.uname()
            val android = Android(
                manufacturer = Build.MANUFACTURER,
                versionCodename = Build.VERSION.CODENAME,
                versionSDKInt = Build.VERSION.SDK_INT,

                sysname = uname.sysname,
                machine = uname.machine,
                release = uname.release,
                version = uname.version
            )
            return Environment(android)
        }

        @JvmField
        val DEFAULT = create()
    }

    fun matches(rules: EnvironmentConditions.EnvironmentRules): Boolean {
        // The selector is compared with a fixed literal rather than an Environment field, so its
        // outcome is the same on every device.
        val selectorMatches = when (val matcher = rules.selector) {
            null, StringMatcher.Wildcard -> true
            is StringMatcher.Exact -> "6.2.0" == matcher.value
        }
        // A missing condition or a wildcard matches any value
        val options = rules.options
        val primaryMatches = when (val matcher = options?.primary) {
            null, StringMatcher.Wildcard -> true
            is StringMatcher.Exact -> android.manufacturer == matcher.value
        }
        val secondaryMatches = when (val matcher = options?.secondary) {
            null, StringMatcher.Wildcard -> true
            is StringMatcher.Exact -> android.model == matcher.value
        }
        val tertiaryMatches = when (val matcher = options?.tertiary) {
            null, StringMatcher.Wildcard -> true
            is StringMatcher.Exact -> android.versionCodename == matcher.value
        }
        val quaternaryMatches = when (val matcher = options?.quaternary) {
            null, StringMatcher.Wildcard -> true
            is StringMatcher.Exact -> android.versionIncremental == matcher.value
        }
        // Only exact equality is checked here: Exact(33) passes only when SDK_INT is 33, not for
        // any range of levels.
        val rangeMatches = when (val matcher = options?.range) {
            null, IntMatcher.Wildcard -> true
            is IntMatcher.Exact -> android.versionSDKInt == matcher.value
        }
        val fallbackMatches = when (val matcher = options?.fallback) {
            null, StringMatcher.Wildcard -> true
            is StringMatcher.Exact -> android.versionRelease == matcher.value
        }

        val extraMatches = when (val matcher = options?.extra) {
            null, StringMatcher.Wildcard -> true
            is StringMatcher.Exact -> android.sysname == matcher.value
        }
        val extraTwoMatches = when (val matcher = options?.extraTwo) {
            null, StringMatcher.Wildcard -> true
            is StringMatcher.Exact -> android.machine == matcher.value
        }
        val extraThreeMatches = when (val matcher = options?.extraThree) {
            null, StringMatcher.Wildcard -> true
            is StringMatcher.Exact -> android.release == matcher.value
        }
        val extraFourMatches = when (val matcher = options?.extraFour) {
            null, StringMatcher.Wildcard -> true
            is StringMatcher.Exact -> android.version == matcher.value
        }
        // For example, a null selector with options holding only secondary = Exact(m), all others
        // null, passes exactly when Build.MODEL equals m.
        return selectorMatches
                && primaryMatches
                && secondaryMatches
                && tertiaryMatches
                && quaternaryMatches
                && rangeMatches
                && fallbackMatches

                && extraMatches
                && extraTwoMatches
                && extraThreeMatches
                && extraFourMatches
    }
}
