package com.cydevia.leaguesections.scores.ui.livevideopromo

import android.content.Context

/**
 * The Context comes in on each call; this interface keeps no reference to one.
 */
interface IHQPromoLabelBuilder {
    /**
     * Function to update the label for the HQ Promo Button in the listing
     */
    fun updateHQLabel(context: Context)
}
