package com.cydevia.settings.alerts.model

import com.cydevia.database.LeagueParticipant
import com.cydevia.settings.alerts.adapters.AlertsTopLevelAdapter

/**
 * This is the model wrapper of a [LeagueParticipant]
 */
class AlertsFavoriteLeagueParticipantModel(
    val leagueParticipant: LeagueParticipant,
    showDividerAfter: Boolean = false,
    val onAlertsFavoriteTeamClickedListener: () -> Unit
) : BaseAlertsModel(showDividerAfter), AlertsTopLevelAdapter.IAlertsTopLevelItem
