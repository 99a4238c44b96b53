package com.cydevia.pickem.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.finances.ui.adapter.IPoolFinancesItem

class TeamFinancesDataHeader : IPoolFinancesItem {

    /**
     * Reports same item and same contents for any other header of this type.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is TeamFinancesDataHeader
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return other is TeamFinancesDataHeader
    }
}
