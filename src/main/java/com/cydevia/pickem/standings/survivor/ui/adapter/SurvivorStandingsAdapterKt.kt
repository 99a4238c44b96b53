/*
 * Supplies the shared DiffUtil callback that SurvivorStandingsAdapter passes to ListAdapter.
 */
@file:JvmName("SurvivorStandingsAdapterKt")

package com.cydevia.pickem.standings.survivor.ui.adapter

import androidx.recyclerview.widget.DiffUtil

import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem

/**
 * Both identity and content checks are delegated to the old item's own methods, so each model
 * decides what counts as the same row.
 */
internal val diffItemCallback = object : DiffUtil.ItemCallback<IPicksStandingsItem>() {
	override fun areItemsTheSame(oldItem: IPicksStandingsItem, newItem: IPicksStandingsItem): Boolean {
		return oldItem.areItemsSame(newItem)
	}

	override fun areContentsTheSame(oldItem: IPicksStandingsItem, newItem: IPicksStandingsItem): Boolean {
		return oldItem.areContentsSame(newItem)
	}
}
