package com.cydevia.pickem.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.finances.ui.adapter.IPoolFinancesItem

class TeamFinancesTotal : IPoolFinancesItem {
    /**
     * Reports same item and same contents only for another total.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is TeamFinancesTotal
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return other is TeamFinancesTotal
    }
}
