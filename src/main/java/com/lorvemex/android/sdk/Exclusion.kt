/*
 * Groups serializable exclusion settings. EnvironmentMatching holds URL patterns and reports
 * whether a URL hits any of them, and Policy names two orderings decoded from arrow-style strings.
 */
package com.lorvemex.android.sdk

import serializers.URLRegexSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.regex.Pattern

internal class Exclusion {
    @Serializable
    class EnvironmentMatching(
        val urlRegexes: List<URLRegex>
    ) {
        companion object {
            @JvmField
            val empty = EnvironmentMatching(emptyList())
        }

        /**
         * A null URL or an empty list gives false, and a match on any single pattern is enough.
         */
        fun matches(url: String?): Boolean {
            url ?: return false
            return urlRegexes.any { it.matches(url) }
        }

        @Serializable(with = URLRegexSerializer::class)
        class URLRegex(val regex: Pattern) {
            fun matches(string: String): Boolean {
                // find() accepts a match anywhere in the string, so unanchored patterns also hit
                // substrings.
                return regex.matcher(string).find()
            }
        }
    }

    @Serializable
    enum class Policy {
        @SerialName("allow<-exclude<-include")
        AllowExcludeInclude,

        @SerialName("disallow<-include<-exclude")
        DisallowIncludeExclude
    }
}
