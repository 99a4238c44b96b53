package com.cydevia.pickem.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.finances.ui.adapter.IPoolFinancesItem

class TeamFinancesPlayerHeader : IPoolFinancesItem {
    /**
     * Reports same item and same contents for any other, even null or another type.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return true
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
