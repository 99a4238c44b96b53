/*
 * Callback that passes a selected LeadersBody, which may be null.
 */
package com.cydevia.leaguesections.scores.ui

import com.cydevia.dailyleaders.model.LeadersBody

interface LeadersSelectedListener {
    fun onLeadersSelected(leadersBody: LeadersBody?)
}
