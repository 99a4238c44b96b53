/*
 * Builds the widget-interaction fetch failure log text from the held exception.
 */
package com.melmetix.engagementsdk

private class BuildWidgetListFetchFailedLog(
    private val e: Exception
) : () -> Any {
    override fun invoke(): String = "Failed to fetch widget interactions: ${e.message}"
}
