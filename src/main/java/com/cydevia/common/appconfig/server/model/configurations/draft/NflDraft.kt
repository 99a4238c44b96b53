/*
 * Holds NFL draft settings read from JSON: start values and last pick numbers for three draft
 * days, plus the promo and entry component. The JSON key playerDraftInfo fills
 * playerDraftInfoYear.
 */
package com.cydevia.common.appconfig.server.model.configurations.draft

import com.google.gson.annotations.SerializedName

class NflDraft(
    val day1start: Int?,
    val day2start: Int?,
    val day3start: Int?,
    val promo: DraftPromo?,
    val day1LastPick: Int?,
    val day2LastPick: Int?,
    val day3LastPick: Int?,
    val entryComponent: EntryComponent?,
    @SerializedName("playerDraftInfo")
    val playerDraftInfoYear: Int?,
    /** Extra query parameters ("a=b&c=d") of the player blurb article request. */
    val playerBlurb: String? = null
)
