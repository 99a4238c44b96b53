package com.cydevia.pickem.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.finances.ui.adapter.IPoolFinancesItem

class TeamFinancesPlayerHeader : IPoolFinancesItem {
    /**
     * Reports same item for any other header of this type, and always same contents.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is TeamFinancesPlayerHeader
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
