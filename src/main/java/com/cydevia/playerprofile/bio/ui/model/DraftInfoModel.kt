/*
 * Turns draft info and combine data into one display model, joining list-valued text fields into
 * strings. The companion build returns null unless at least one field has content, so a caller can
 * leave the draft section out.
 */
package com.cydevia.playerprofile.bio.ui.model

import com.cydevia.common.primpy.model.player.draft.CombineData
import com.cydevia.common.primpy.model.player.draft.DraftInfo

class DraftInfoModel (val proPlayerComparisonId: Int?,
                      val rank: Int?,
                      val overallRank: Int?,
                      val about: String?,
                      val summary: String?,
                      val strengths: String?,
                      val weaknesses: String?,
                      val expertGrade: String?) {

    companion object {
        fun build(draftInfo: DraftInfo?, combineData: CombineData?): DraftInfoModel? {
            // Nothing to show when neither the draft info nor the combine data has any content
            when {
                // Branches are checked in order and the first match ends the check; only the else
                // branch, reached when every field is null or empty, makes build return null. A
                // rank of 0 still counts as content because only null is tested.
                draftInfo?.rank != null -> draftInfo.rank
                draftInfo?.overallRank  != null -> draftInfo.overallRank
                !draftInfo?.about.isNullOrEmpty() -> draftInfo?.about
                !draftInfo?.summary.isNullOrEmpty() -> draftInfo?.summary
                !draftInfo?.strengths.isNullOrEmpty() -> draftInfo?.strengths
                !draftInfo?.weaknesses.isNullOrEmpty() -> draftInfo?.weaknesses
                !draftInfo?.expertGrade.isNullOrEmpty() -> draftInfo?.expertGrade
                // Combine data alone is enough to build the model, even with no draft info.
                combineData?.proPlayerComparisonId != null -> combineData.proPlayerComparisonId
                else -> return null
            }

            // List fields are joined with newlines; for example about = ["Fast", "Strong"] becomes
            // "Fast\nStrong". An empty list yields an empty string when another field let build
            // get this far.
            return DraftInfoModel(
                proPlayerComparisonId = combineData?.proPlayerComparisonId,
                rank = draftInfo?.rank,
                overallRank = draftInfo?.overallRank,
                about = draftInfo?.about?.joinToString("\n"),
                summary = draftInfo?.summary?.joinToString("\n"),
                strengths = draftInfo?.strengths?.joinToString("\n"),
                weaknesses = draftInfo?.weaknesses?.joinToString("\n"),
                expertGrade = draftInfo?.expertGrade
            )
        }
    }
}
