/*
 * Names three debug states for draft behaviour.
 */
package com.cydevia.settings.debug.draft

enum class DraftDebugState {
    ForceDisableDraftComponent,
    ForceStartTime,
    ForceSelectNum
}
