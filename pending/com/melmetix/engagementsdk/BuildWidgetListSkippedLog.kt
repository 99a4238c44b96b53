/*
 * Stateless supplier of the log text for a skipped widget-interaction fetch.
 */
package com.melmetix.engagementsdk

private object BuildWidgetListSkippedLog : () -> Any {
    override fun invoke(): String =
        "Skipping widget interaction fetch — profile not yet initialized"
}
