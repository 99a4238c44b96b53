package com.cydevia.settings.alerts.model

import com.cydevia.database.teams.Team

/**
 * Payload wrapping a [Team].
 */
class AlertsFavoriteTeamContainerPayload(val team: Team)
