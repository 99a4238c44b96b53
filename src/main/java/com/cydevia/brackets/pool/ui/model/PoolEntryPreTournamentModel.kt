/*
 * Builds the pre-tournament row for one bracket entry, with its name and a status line. build
 * picks one of three status strings from the app's resources, based on whether all picks are made
 * and whether the tiebreaker is missing. The two incomplete states are coloured with the negative
 * colour, while the complete state stays plain. The diff matches rows by entryId and treats a row
 * as changed when its name, status text or ownership differs.
 */
package com.cydevia.brackets.pool.ui.model

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.cydevia.brackets.pool.ui.adapter.PreTournamentAdapter
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.sportcaster.SportCaster

class PoolEntryPreTournamentModel(val entryId: String, val entryName: String, val entryStatus: SpannableStringBuilder?, val isMine: Boolean) : PreTournamentAdapter.IPreTournamentItem {

    override fun areItemsSame(otherItem: IDiffCompare?): Boolean {
        return otherItem is PoolEntryPreTournamentModel && entryId == otherItem.entryId
    }

    /**
     * The status is compared by its text only, so two statuses with the same words but different
     * spans count as equal.
     */
    override fun areContentsSame(otherItem: IDiffCompare?): Boolean {
        val otherRow = otherItem as PoolEntryPreTournamentModel
        return  entryName == otherRow.entryName &&
                entryStatus?.toString() == otherRow.entryStatus?.toString() &&
                isMine == otherRow.isMine
    }

    companion object {
        /**
         * The tiebreaker matters only once all picks are made. For example, allPicksMade=false
         * with missingTiebreaker=true falls to the else branch and shows the incomplete string,
         * not the missing-tiebreaker one.
         */
        fun build(
            entryId: String,
            entryName: String,
            allPicksMade: Boolean,
            missingTiebreaker: Boolean,
            isMine: Boolean
        ): PoolEntryPreTournamentModel {
            // Each when branch assigns this exactly once, which lets it be a val.
            val entryStatus: SpannableStringBuilder

            when {

                allPicksMade && !missingTiebreaker -> {
                    entryStatus = SpannableStringBuilder(SportCaster.getInstance().getString(com.cysario.sclib.R.string.bracket_entry_complete))
                }
                allPicksMade && missingTiebreaker -> {
                    entryStatus = SpannableStringBuilder(SportCaster.getInstance().getString(com.cysario.sclib.R.string.bracket_entry_missing_tiebreaker))
                    // The span covers the whole string, from 0 to its length. INCLUSIVE_EXCLUSIVE
                    // means text inserted at the start later takes the colour, and text appended
                    // at the end does not.
                    entryStatus.also { spanString ->
                        spanString.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(SportCaster.getInstance(), com.cysario.sclib.R.color.graphic_negative_light)),
                            0, spanString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                else -> {
                    entryStatus = SpannableStringBuilder(SportCaster.getInstance().getString(com.cysario.sclib.R.string.bracket_entry_incomplete))
                    entryStatus.also { spanString ->
                        spanString.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(SportCaster.getInstance(), com.cysario.sclib.R.color.graphic_negative_light)),
                            0, spanString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }


            return PoolEntryPreTournamentModel(entryId, entryName, entryStatus, isMine)
        }
    }
}
