package com.cydevia.leaguesections.news.tentpole.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

/**
 * The marker interface for all items in the tentpole list adapter.
 * Items implement the [IDiffCompare] interface so the adapter can compare them when diffing.
 *
 */
interface ITentPoleItem : IDiffCompare
