package com.cydevia.brackets.pool.hideshow.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

/**
 * This represents the various types of [RecyclerView.ViewHolder] that are allowed in the adapter.
 */
interface IHideShowItem : IDiffCompare
