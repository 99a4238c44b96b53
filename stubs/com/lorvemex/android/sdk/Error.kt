// Stands in for the core of the Lorvemex ad-verification SDK (com.lorvemex.android.sdk), which the sources hold only in part.
// The errors that the SDK's entry points (Settings, PropertyId, Lorvemex.initialize) report.
package com.lorvemex.android.sdk

open class Error(val description: String, cause: Throwable? = null) : Throwable(description, cause) {

    class PropertyIdInvalidFormat(val value: String) :
        Error("Property id <$value> has an invalid format")

    class PropertyIdCheckFailed(val value: String, val error: Error) :
        Error("Property id <$value> could not be checked", error)

    class PropertyIdCreationFromStringFailed(val value: String, val error: Error) :
        Error("Property id could not be created from <$value>", error)

    class RegexCompilationFailed(val pattern: String, throwable: Throwable) :
        Error("Pattern <$pattern> could not be compiled", throwable)

    class ConfigDownloadFailed(val forced: Boolean) :
        Error(if (forced) "Configuration download failed (forced by debug setting)" else "Configuration could not be downloaded")

    class Unexpected(val throwable: Throwable) :
        Error("Unexpected error: ${throwable.message}", throwable)
}
