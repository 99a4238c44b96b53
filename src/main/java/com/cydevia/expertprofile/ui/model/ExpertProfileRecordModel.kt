/*
 * Builds one bio-list item that holds an expert's top-five league rankings, taken from the query's
 * per-league streaks. Each league's id is resolved through NavigationManager, and its streaks with
 * rank 1 to 5 are mapped by ExpertProfileRankModel.build, which may drop entries by returning
 * null. The result is sorted by rank, then by the league's position in the navigation order. The
 * diff methods treat any two record models as the same row and compare their lists entry by entry.
 */
package com.cydevia.expertprofile.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.debug.Diagnostics
import com.cydevia.expertprofile.ui.adapters.IExpertProfileBioItem
import com.cydevia.helios.SportslineExpertProfileQuery

private val TAG = "ExpertProfileRecordModel"

data class ExpertProfileRecordModel(
    val recordList: List<ExpertProfileRankModel>,
) : IExpertProfileBioItem {

    companion object {
        fun build(
            leaguesStreaks: List<SportslineExpertProfileQuery.LeaguesStreak>?,
        ): ExpertProfileRecordModel {
            val recordList: MutableList<ExpertProfileRankModel> = mutableListOf()
            leaguesStreaks?.forEach { leaguesStreak ->
                try {
                    // toInt throws NumberFormatException for a non-numeric league id; the catch
                    // below logs it and skips only this league, so other leagues are still
                    // processed.
                    val league = NavigationManager.getLeagueByCbsLeagueId(leaguesStreak.league.id.toInt())
                    // The range is inclusive, so rank 5 is kept and rank 6 is dropped; a null
                    // streak list adds nothing.
                    leaguesStreak.streaks
                        ?.filter { it.rank in 1..5 }
                        ?.forEach { streak ->
                            ExpertProfileRankModel.build(streak, league)?.let { item ->
                                recordList.add(item)
                            }
                        }
                } catch (exception: NumberFormatException) {
                    Diagnostics.e(TAG, "build: NumberFormatException: ${exception.message}")
                }
            }

            // Position of each league id in the navigation order, used as the secondary sort key
            val leagueIndex = NavigationManager.getLeagues()?.map { it.id }?.withIndex()?.associate { it.value to it.index }
            // Rank ascending first; equal ranks order by navigation index. For example, two rank-1
            // items in leagues at index 3 and 0 come out index 0 first; leagues missing from
            // navigation, or every league when getLeagues is null, get MAX_VALUE and sort last.
            val sortedList = recordList.toList().sortedWith(
                compareBy<ExpertProfileRankModel> { it.rank }
                    .thenBy { item -> leagueIndex?.get(item.leagueId) ?: Integer.MAX_VALUE }
            )

            return ExpertProfileRecordModel(
                recordList = sortedList,
            )
        }
    }

    /**
     * Only the type is checked, so any two record models are the same item and areContentsSame
     * decides whether the row changed.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ExpertProfileRecordModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast assumes areItemsSame already returned true for this pair.
        other as ExpertProfileRecordModel
        if (recordList.size != other.recordList.size) {
            return false
        }
        // The comparison is positional, so the same entries in a different order count as changed
        // content.
        return recordList.zip(other.recordList).all { (old, new) ->
            old.areItemsSame(new) && old.areContentsSame(new)
        }
    }
}
