/*
 * Groups one team's news headlines into a single row for MyTeamsAdapter. build converts the raw
 * headlines and returns a row only when there is a usable team id and at least one headline. For
 * diffing, the row's identity is teamId, and its contents are equal only when both lists match in
 * length and in each headline's contents, position by position.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.myteamsoverview.model.TeamData
import com.cydevia.leaguesections.myteamsoverview.ui.adapters.MyTeamsAdapter
import com.cydevia.leaguesections.news.model.TeamNewsHeadline

class MyTeamNewsListModel(
    val teamId: String,
    val newsHeadlines: List<MyTeamNewsHeadlineModel>
) : MyTeamsAdapter.IMyTeamsItem {

    companion object {
        fun build(
            teamData: TeamData,
            teamNewsHeadLines: List<TeamNewsHeadline>
        ): MyTeamNewsListModel? {
            val newsHeadlineModels = mutableListOf<MyTeamNewsHeadlineModel>()
            // Headlines without an id are left out; for example, three inputs with one null id
            // give two models.
            teamNewsHeadLines.forEach { teamNewsHeadline ->
                MyTeamNewsHeadlineModel.build(teamNewsHeadline)?.let { headlineModel ->
                    newsHeadlineModels.add(headlineModel)
                }
            }
            val teamId = teamData.teamId
            // A null or blank teamId, or no usable headlines, gives null, so the caller shows no
            // news row for that team.
            return if (!teamId.isNullOrBlank() && newsHeadlineModels.isNotEmpty()) {
                MyTeamNewsListModel(teamId, newsHeadlineModels)
            } else null
        }
    }

    override fun areItemsSame(comparedItem: IDiffCompare): Boolean {
        return comparedItem is MyTeamNewsListModel && comparedItem.teamId == teamId
    }

    /**
     * Headlines are paired by index, so the same headlines in a different order count as changed
     * when their titles or thumbnails differ.
     */
    override fun areContentsSame(comparedItem: IDiffCompare): Boolean {
        val comparedNewsList = comparedItem as MyTeamNewsListModel
        // Checking the sizes first keeps the indexed lookup below within the bounds of the
        // compared list.
        if (comparedNewsList.newsHeadlines.size != newsHeadlines.size) return false
        newsHeadlines.forEachIndexed { index, assetNewsHeadlineModel ->
            val compareNewsHeadlineModel = comparedNewsList.newsHeadlines[index]
            if (!assetNewsHeadlineModel.areContentsSame(compareNewsHeadlineModel)) return false
        }
        return true
    }

}
