/*
 * Provides the DiffUtil callback the key-moment adapter uses, delegating identity and content
 * checks to the model's own comparison methods.
 */
@file:JvmName("KeyMomentsListAdapterKt")

package com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model.KeyMomentUiModel

/**
 * DiffUtil checks contents only for pairs it has already judged the same item, so
 * `areContentsSame` receives a matching model.
 */
internal val diffItemCallback: DiffUtil.ItemCallback<KeyMomentUiModel> = object : DiffUtil.ItemCallback<KeyMomentUiModel>() {
    override fun areItemsTheSame(oldItem: KeyMomentUiModel, newItem: KeyMomentUiModel) = oldItem.areItemsSame(newItem)
    override fun areContentsTheSame(oldItem: KeyMomentUiModel, newItem: KeyMomentUiModel) = oldItem.areContentsSame(newItem)
}
