/*
 * Immutable value holding a label, a deep link string and a click text; as a data class, equality
 * compares all three.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model

import androidx.annotation.NonNull

public data class TentPoleDeepLinkButton(
    @NonNull public final val label: String,
    @NonNull public final val deepLink: String,
    @NonNull public final val omnitureClickText: String
)
