/*
 * Builds the flat row list for the show/hide pools screen from the server payload and a list of
 * locally changed pools. The list has a shown header and the shown pools, then a hidden header and
 * the hidden pools. When a section has no pools, a description row takes its place.
 * HideShowPoolsListAdapter.setDataList consumes the result.
 */
package com.cydevia.brackets.pool.hideshow.ui.adapter

import com.cydevia.brackets.pool.hideshow.ui.model.HideShowDescriptionModel
import com.cydevia.brackets.pool.hideshow.ui.model.HideShowHeaderModel
import com.cydevia.brackets.pool.hideshow.ui.model.HideShowPoolModel
import com.cydevia.brackets.pool.hideshow.viewmodel.HideShowPoolsPayload
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class HideShowDataList(val items: List<IHideShowItem>) {

    companion object {
        /**
         * Returns an empty list when the payload or its pool list is null or empty, so no headers
         * appear at all. In both filters, a local change with the same poolUrl overrides a payload
         * pool's isHidden, and the first matching change wins.
         */
        fun build(
            userChanges: List<HideShowPoolModel>?,
            payload: HideShowPoolsPayload?
        ): HideShowDataList {

            val dataList = mutableListOf<IHideShowItem>()
            val payloadPools = payload?.pools
            if (payload != null && payloadPools != null && payloadPools.isNotEmpty()) {
                // Add "Shown in Lobby" header
                dataList.add(HideShowHeaderModel(SportCaster.getInstance().getString(R.string.shown_in_lobby)))

                // Shown pools come from the payload, with local changes overriding each pool's hidden state.
                val showingPools = payloadPools.filter { p -> !(userChanges?.firstOrNull { it.poolUrl == p.poolUrl }?.isHidden ?: p.isHidden) }
                if (showingPools.isEmpty()) {
                    dataList.add(HideShowDescriptionModel(SportCaster.getInstance().getString(R.string.add_pools_to_show)))
                } else {
                    dataList.addAll(showingPools)
                }

                // Add "Hidden From Lobby" header
                dataList.add(HideShowHeaderModel(SportCaster.getInstance().getString(R.string.hidden_from_lobby), true))

                // Every locally hidden pool is listed, even one that is absent from the payload.
                val localHiddenPools = userChanges?.filter { it.isHidden }
                // This uses the same override rule as the shown filter, so each payload pool meets
                // exactly one of the two conditions.
                val payloadHiddenPools = payloadPools.filter { p -> userChanges?.firstOrNull { it.poolUrl == p.poolUrl }?.isHidden ?: p.isHidden }
                if (localHiddenPools.isNullOrEmpty() && payloadHiddenPools.isEmpty()) {
                    dataList.add(HideShowDescriptionModel(SportCaster.getInstance().getString(R.string.add_pools_to_hide)))
                } else {
                    // Use the locally-saved pools first then add any extras from the payload list
                    localHiddenPools?.let { dataList.addAll(it) }
                    // A payload pool is appended only if no row with its poolUrl exists yet, so a
                    // locally hidden pool keeps its local model. Example: payload A shown, B
                    // hidden, C shown, with changes A hidden and B shown, gives shown rows B and C
                    // and hidden row A.
                    payloadHiddenPools.forEach { payloadPool ->
                        if (dataList.none { it is HideShowPoolModel && it.poolUrl == payloadPool.poolUrl }) {
                            dataList.add(payloadPool)
                        }
                    }
                }
            }

            return HideShowDataList(dataList)
        }
    }
}
