/*
 * Turns a flat video response into per-team pages and orders those pages for display. build walks
 * the teams in the order given and gives each video to the first team it relates to. Teams that
 * end up with no videos are dropped. orderedTeams then moves fully watched teams behind the rest
 * while keeping the build order within each group.
 */
package com.cydevia.rundown.model

import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.RelatableVideos
import com.cydevia.common.video.model.RelatedObject
import com.cydevia.common.video.model.RelatedObjects
import com.cydevia.database.teams.Team

class RundownPayload(val rundownTeams: List<RundownTeamPage>) {

    /**
     * Because build only adds teams that have at least one video, a non-empty page list means
     * there are videos.
     */
    fun hasVideos() : Boolean {
        return rundownTeams.isNotEmpty()
    }

    /**
     * This is rebuilt on every read because watch state comes from RundownManager and can change
     * between reads.
     */
    val orderedTeams: ArrayList<RundownTeamPage>
        get() {
            val orderedTeams = ArrayList<RundownTeamPage>()
            val watchedTeams = ArrayList<RundownTeamPage>()
            for (team in rundownTeams) {
                if (team.hasUnwatchedVideos()) {
                    orderedTeams.add(team)
                } else {
                    watchedTeams.add(team)
                }
            }
            orderedTeams.addAll(watchedTeams)
            return orderedTeams
        }

    companion object {
        fun build(orderedUniqueTeams: List<Team>, response: RelatableVideos): RundownPayload {
            val teamVideoList = ArrayList<RundownTeamPage>()
            if (response.videoList.isNullOrEmpty()) {
                return RundownPayload(teamVideoList)
            }

            // Holds video ids already assigned, so each video lands on one team only: the earliest
            // in orderedUniqueTeams. For example, a video tagged with teams A and B, where A comes
            // first, goes only to A.
            val processedIdList = HashSet<String>()
            for (team in orderedUniqueTeams) {
                val teamVideos = ArrayList<RelatableVideo>()
                createTeamVideos@
                for (relatableVideo in response.videoList) {
                    // Videos with no related-teams list are skipped for this team.
                    val relatedTeams = relatableVideo.relatedObjects?.teams ?: continue@createTeamVideos
                    val id = relatableVideo.id
                    // Videos without an id are never assigned, because an id is needed for
                    // deduplication.
                    if (id != null && !processedIdList.contains(id) && relatedTeams.isNotEmpty()) {
                        for (relatedObject in relatedTeams) {
                            @Suppress("RemoveRedundantQualifierName")
                            if (relatedObject.id == team.cbsId.toIntOrNull()) {
                                processedIdList.add(id)
                                teamVideos.add(relatableVideo)
                                break
                            }
                        }
                    }
                }

                // Teams with no matched videos get no page.
                if (teamVideos.isNotEmpty()) {
                    teamVideoList.add(RundownTeamPage(team, teamVideos))
                }
            }
            return RundownPayload(teamVideoList)
        }

    }
}
