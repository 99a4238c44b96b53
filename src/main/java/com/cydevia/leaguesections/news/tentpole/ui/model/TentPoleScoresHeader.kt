/*
 * Describes the tent-pole "See Schedule" header row and builds it from a tent pole with scores.
 * The companion build checks the tent pole and the league's navigation entry. It creates a header
 * only when the league has native scores and a ScoresPlacement, and that header's deep link points
 * at the league's scores app link. Item identity is the tent pole's related dynamic topic id, and
 * content compares the link and the Omniture fields.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model

import android.net.Uri
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.placements.ScoresPlacement
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.ITentPoleWithScores
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.PrimpyConst
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

public class TentPoleScoresHeader(
    private val tentPoleId: String,
    @NonNull public final val deepLink: String,
    @NonNull public final val omnitureModuleName: String,
    @Nullable public final val omnitureLeague: String?
) : ITentPoleItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return if (other is TentPoleScoresHeader) {
            // Identity is the tent pole id alone, so a new date or conference in the link redraws
            // the same row instead of replacing it.
            tentPoleId == other.tentPoleId
        } else {
            false
        }
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val scoresHeader = other as TentPoleScoresHeader
        return deepLink == scoresHeader.deepLink &&
               omnitureModuleName == scoresHeader.omnitureModuleName &&
               omnitureLeague == scoresHeader.omnitureLeague
    }

    public companion object {
        @Nullable
        public fun build(
            @NonNull tentPole: ITentPoleWithScores,
            leagueInt: Int,
            @Nullable selectedDate: Date?,
            @NonNull omnitureModuleName: String,
            @Nullable omnitureArena: String?
        ): TentPoleScoresHeader? {
            // Null means no header row, and it is returned on each of the four rejection paths in
            // this method.
            if (!tentPole.shouldShowSeeScheduleHeader()) {
                return null
            }

            // if this league doesn't have a native scores page we'll return null so that
            // no "See Schedule" button will be shown
            val league = NavigationManager.getLeagueBySportCode(leagueInt)
            if (league != null) {
                if (!league.nativeScores) {
                    return null
                }
                // The first ScoresPlacement found is enough, and other placement types are
                // skipped; a league with none yields null.
                for (placement in league.placements) {
                    if (placement is ScoresPlacement) {
                        return TentPoleScoresHeader(
                            tentPole.coreModel.relatedDynamicTopicId,
                            buildDeepLink(leagueInt, tentPole, selectedDate),
                            omnitureModuleName,
                            omnitureArena
                        )
                    }
                }
            }

            return null
        }

        @NonNull
        private fun buildDeepLink(
            leagueInt: Int,
            @Nullable tentPole: ITentPoleWithScores?,
            @Nullable selectedDate: Date?
        ): String {
            val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueInt)
            val scoresLink = InternalLinkHandler.getAppLink(primpyLeague, "scores")
            // Starting from the league's scores app link means the parameters below are appended
            // to whatever query it already has.
            val uriBuilder = Uri.parse(scoresLink).buildUpon()
            selectedDate?.let { date ->
                val preSelectedDate = SimpleDateFormat("yyyyMMdd", Locale.US).format(date)
                uriBuilder.appendQueryParameter("preSelectedDate", preSelectedDate)
            }
            // Parameters go in the order preSelectedDate then conferenceId, and each is left out
            // when its value is null.
            tentPole?.let { pole: ITentPoleWithScores ->
                pole.scoresConferenceId?.let { conferenceId ->
                    uriBuilder.appendQueryParameter("conferenceId", conferenceId)
                }
            }
            return uriBuilder.build().toString()
        }
    }
}
