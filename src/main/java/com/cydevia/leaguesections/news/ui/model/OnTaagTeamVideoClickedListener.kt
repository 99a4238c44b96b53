/*
 * Callback for a team video click, given the team id, the video and the module location.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.video.model.RelatableVideo

interface OnTaagTeamVideoClickedListener {
    fun onTaagTeamVideoClicked(teamId: String?, video: RelatableVideo?, omnitureModuleLocation: String?)
}
