/*
 * Holds the FtueTeam items of the recommended list in one object.
 */
package com.cydevia.ftue.recommended.ui.model

import com.cydevia.ftue.teams.ui.model.FtueTeam

class RecommendedDataList(val items: List<FtueTeam>)
