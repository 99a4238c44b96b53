/*
 * Binds a live fight cell. Shared card fields go through a wrapped MMAViewBindHelper, then this
 * class fills two status text rows. A bind with no payloads redraws both rows, while a partial
 * bind redraws only the rows flagged by MMADiffPayload entries. onBind stores the live binding
 * before any row is set.
 */
package com.cydevia.common.events.ufc.ui

import android.view.View
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.mma.MMADiffPayload
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.databinding.FullMmaScoresCellMainLiveFightBinding
import com.cysario.sclib.databinding.FullMmaScoresFightCardBaseBinding

class MMALiveViewBindHelper(
    view: View,
    scoreSelectedListener: IScoreSelectedListener? = null,
    isMainEventUiForced: Boolean = false
) {
    private val mmaMainEventViewBindHelper = MMAViewBindHelper(view, scoreSelectedListener, isMainEventUiForced)
    /**
     * Null until the first onBind; until then the row binders do nothing.
     */
    private var liveBinding: FullMmaScoresCellMainLiveFightBinding? = null

    fun onBind(fight: MMAFightCard, payloads: List<Any>, liveBinding: FullMmaScoresCellMainLiveFightBinding, baseBinding: FullMmaScoresFightCardBaseBinding) {
        this.liveBinding = liveBinding
        mmaMainEventViewBindHelper.onBind(fight, payloads, baseBinding)
        val hasPayloads = payloads.isNotEmpty()
        if (!hasPayloads) {
            bindFirstRow(fight)
            bindSecondRow(fight)
            return
        }

        // Entries that are not MMADiffPayload are skipped. A status change redraws both rows, so a
        // row may be set twice in one pass.
        payloads.forEach {
            if (it is MMADiffPayload) {
                if (it.isEventStatusChanged) {
                    bindFirstRow(fight)
                    bindSecondRow(fight)
                }
                if (it.isFightFirstRowTextChanged)
                    bindFirstRow(fight)
                if (it.isFightSecondRowTextChanged)
                    bindSecondRow(fight)
            }
        }
    }

    private fun bindFirstRow(fight: MMAFightCard) {
        liveBinding?.fightStatusTitleText?.setTextOrGone(fight.firstRowText)
    }

    private fun bindSecondRow(fight: MMAFightCard) {
        liveBinding?.fightStatusSubtitleText?.setTextOrGone(fight.secondRowText)
    }
}
