/*
 * Where a red zone cell appears; selects its background, height and league label.
 */
package com.cydevia.eventdetails.redzone.ui.viewholders

enum class RedZoneLocationEnum {
    TENTPOLES, EVENT_DETAILS, RECENT_SCORES
}
