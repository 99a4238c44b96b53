/*
 * Builds the section title row of the create pool list and tells the list's diff which rows match.
 * Any two headers are one item, and their titles decide whether the content changed.
 */
package com.cydevia.pickem.createpool.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.createpool.ui.adapter.PickemCreatePoolAdapter

/**
 * Section title row of the create pool list.
 */
data class PickemCreatePoolHeaderModel(private val title: String) : PickemCreatePoolAdapter.ICreatePoolItem {
    fun getTitle(): String = title

    /**
     * Every header matches every other header, so a changed title counts as a content change of
     * the same row rather than a remove and an insert.
     */
    override fun areItemsSame(other: IDiffCompare) = other is PickemCreatePoolHeaderModel
    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast expects a header, which areItemsSame has matched; any other type would throw
        // ClassCastException here.
        other as PickemCreatePoolHeaderModel
        return title == other.title
    }
}
