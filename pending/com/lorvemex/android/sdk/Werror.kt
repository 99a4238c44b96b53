package com.lorvemex.android.sdk

/**
 * Werror is a warning or error that needs to be reported back to the server.
 *
 * @property label Identifies the type of warning or error.
 * @property src Specifies the reporting component, `InApp.Android`.
 * @property message An associated message, contents of which vary depending on the
 * type of warning or error.
 * @property propertyId Specifies the use case context.
 * @property prefixedTPId A `wt_` tag built from the property ID.
 * @property frequencySeconds The frequency interval passed in by the caller.
 * @property count Specifies how many times this error occurred; not set here.
 */

internal class Werror private constructor (
    val label: String,
    val src: String,
    val message: JsonValue,
    val propertyId: PropertyId,
    val prefixedTPId: String,
    private val frequencySeconds: Int,
    private val count: UInt?) {

    companion object {
        private const val unknownSlot = "in-app-unknown"
        private fun buildTag(slot: String, propertyId: PropertyId): String {
            // If either encoding step fails, the tag becomes "wt_not_established".
            val base64slot = slot.formatSlot(propertyId)
            return "wt_$base64slot"
        }

        private fun buildTag(propertyId: PropertyId) =
            buildTag(unknownSlot, propertyId)

        // Encodes "<property>//<slot>/:<width>x<height>"; falls back to "not_established" on failure
        private fun String.formatSlot(p: PropertyId): String {
            val tp = p.value
            // Width and height are fixed at zero. For property "p" and the unknown slot, the
            // encoded text is "p//in-app-unknown/:0.0x0.0".
            val width = 0.0
            val height = 0.0
            val value = "$tp//$this/:${width}x$height"
            val bytes = Codecs.codec.utf8Encode(value).let {
                when (it) {
                    is Result.Failure -> return "not_established"
                    is Result.Success -> it.value
                }
            }
            val string = Codecs.codec.base64EncodeToString(bytes).let {
                when (it) {
                    is Result.Failure -> return "not_established"
                    is Result.Success -> it.value
                }
            }
            return string
        }

        fun forError(error: Error, config: AdSdkConfig, frequencySeconds: Int): Werror? {
            // A report is built only when the error shares at least one tag with
            // config.ignoredErrors. Otherwise this returns null.
            if ((config.ignoredErrors.intersect(error.tags)).isEmpty())  { return null }
            return with(error) {
                val planId = config.propertyId
                // Both factories tag the report with the unknown slot, never a real one.
                val prefixedTPId = buildTag(planId)
                Werror(
                    label = label,
                    src = "InApp.Android",
                    message = message,
                    propertyId = planId,
                    prefixedTPId = prefixedTPId,
                    frequencySeconds = frequencySeconds,
                    count = null)
            }
        }

        /**
         * Unlike forError, this always builds a report. The rule's key becomes the label and its
         * param the message.
         */
        fun forRule(rule: KeyedValue, planId: PropertyId, frequencySeconds: Int): Werror {
            val prefixedTPId = buildTag(planId)
            return Werror(
                label = rule.key,
                src = "InApp.Android",
                message = rule.param,
                propertyId = planId,
                prefixedTPId = prefixedTPId,
                frequencySeconds = frequencySeconds,
                count = null)
        }
    }
}
