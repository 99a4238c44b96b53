/*
 * Plain holder for a user's nullable id, subscription type and status description.
 */
package com.cydevia.paramountplus.ui.model

class UserTrackingInfo(
    val userId: String?,
    val subType: String?,
    val statusDescription: String?
)
