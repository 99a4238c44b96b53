/*
 * Builds the flat row list for the hide/show screen: a shown header, the shown pools or a
 * placeholder, a hidden header, then the hidden pools or a placeholder. Each payload pool's hidden
 * state is taken from the first userChanges entry with the same poolUrl, falling back to the
 * pool's own flag. A null payload, or one with no pools, gives a list with no items rather than
 * null.
 */
package com.cydevia.games.common.hideshow.ui.adapter

import com.cydevia.games.common.hideshow.ui.model.HideShowDescriptionModel
import com.cydevia.games.common.hideshow.ui.model.HideShowHeaderModel
import com.cydevia.games.common.hideshow.ui.model.HideShowPoolModel
import com.cydevia.games.common.hideshow.viewmodel.HideShowPoolsPayload
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class HideShowDataList(val items: List<IHideShowItem>) {

    companion object {

        fun build(userChanges: List<HideShowPoolModel>?, payload: HideShowPoolsPayload?): HideShowDataList? {

            val dataList: MutableList<IHideShowItem> = mutableListOf()

            payload?.let {
                if(!it.pools.isNullOrEmpty()) {
                    val shownString: String = SportCaster.getInstance().getString(R.string.shown_in_lobby)

                    dataList.add(HideShowHeaderModel(shownString, false))

                    // A pool is shown only when its resolved state is not hidden; e.g. payload
                    // pool A with isHidden false plus a userChanges entry for A with isHidden true
                    // resolves to hidden, so A is left out here.
                    val shownPools: List<HideShowPoolModel> = payload.pools.filter { p -> !(userChanges?.firstOrNull { it.poolUrl == p.poolUrl }?.isHidden ?: p.isHidden) }
                    if(shownPools.isEmpty()) {
                        val emptyString: String = SportCaster.getInstance().getString(R.string.add_pools_to_show)
                        dataList.add(HideShowDescriptionModel(emptyString))
                    } else dataList.addAll(shownPools)

                    val hiddenString: String = SportCaster.getInstance().getString(R.string.hidden_from_lobby)
                    dataList.add(HideShowHeaderModel(hiddenString, true))

                    // userChanges adds only hidden pools. The shown section is built from payload,
                    // with userChanges overriding each pool's hidden state.
                    val hiddenPools: List<HideShowPoolModel>? = userChanges?.filter { it.isHidden }
                    val serverHiddenPools: List<HideShowPoolModel> = payload.pools.filter { p -> userChanges?.firstOrNull { it.poolUrl == p.poolUrl }?.isHidden ?: p.isHidden }
                    if(hiddenPools.isNullOrEmpty() && serverHiddenPools.isEmpty()) {
                        val emptyString: String = SportCaster.getInstance().getString(R.string.add_pools_to_hide)
                        dataList.add(HideShowDescriptionModel(emptyString))
                    } else {
                        // Hidden userChanges entries go first and are added even when their
                        // poolUrl is not among the payload pools.
                        hiddenPools?.let { dataList.addAll(it) }

                        // Payload pools resolved as hidden are appended only if no pool row with
                        // that poolUrl is already in the list, so a userChanges entry replaces the
                        // payload copy instead of duplicating it.
                        serverHiddenPools.forEach { model ->
                            val exists: Boolean = dataList.any { it is HideShowPoolModel && it.poolUrl == model.poolUrl }
                            if(!exists) dataList.add(model)
                        }
                    }
                }
            }

            return HideShowDataList(dataList)
        }
    }
}
